/*
 * Sends an attempt to take an order. A successful reply hides progress and posts a take event;
 * error replies are left entirely to the base handler.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderTryTake;

public class WSOrderTryTake extends WSMessage {

    public static void request(long orderId) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderTryTake$Request(orderId));
    }

    @Override
    public void handle() {
        super.handle();

        // On an error response the base handle() has already hidden progress.
        if (error == null) {
            App.instance.getBus().post(new BusHideProgress());
            App.instance.getBus().post(new BusOrderTryTake());
        }
    }
}
