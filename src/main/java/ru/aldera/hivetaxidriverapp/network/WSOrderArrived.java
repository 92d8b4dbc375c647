/*
 * Reports arrival at an order to the server, hides progress on any reply, and signals a status
 * update when no error came back.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;

public class WSOrderArrived extends WSMessage {

    public WSOrderArrived() {}

    @Override public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error == null) {
            // The status event carries no status name and an order id of 0.
            App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
        }
    }

    public static void request(long id) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderArrived$Request(id));
    }
}
