/*
 * Marks an order as underway. The reply hides progress and, on success, posts a status result with
 * a null payload and a zero value.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

public class WSOrderUnderway extends WSMessage {

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderUnderway$Request(orderId));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        if (error == null)
            App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
    }
}
