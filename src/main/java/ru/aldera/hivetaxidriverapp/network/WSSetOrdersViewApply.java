/*
 * Subscribes to one of three order views by name and brackets each exchange with busy
 * notifications. request marks the driver online and posts BusIsStartOrdersViewApply(true), and
 * handle posts false. request also records the name in the static typeOrder, which OrdersViewApply
 * reads to decide on radar filters.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusIsStartOrdersViewApply;

public class WSSetOrdersViewApply extends WSMessage {

    /**
     * Shared across the package and overwritten by every request call, so it reflects only the
     * latest one.
     */
    static String typeOrder;


    public static final String TYPE_CURRENT = "driver.current", TYPE_PREORDERS = "driver.preorders", TYPE_ASSIGNED = "driver.assigned";

    public static void request(String name)  {
        typeOrder = name;
        ServiceLocator.getSettingsStore().isOnline = true;
        App.instance.getBus().post(new BusIsStartOrdersViewApply(true));
        ServiceLocator.getWsConnector().sendRequest(new WSSetOrdersViewApply$Request(name));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusIsStartOrdersViewApply(false));
        super.handle();
    }
}
