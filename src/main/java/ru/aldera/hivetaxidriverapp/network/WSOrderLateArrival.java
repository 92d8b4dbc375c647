/*
 * Tells the server the driver will be late for an order, sending the expected arrival time. The
 * reply hides progress and announces success on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderLateArrival;

/**
 * Отмечаем, что опаздываем
 */
public class WSOrderLateArrival extends WSMessage {

    public static void request(long orderId, long arrivalTime) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrderLateArrival$Request(orderId, arrivalTime));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        // An error reply posts no late-arrival event; only the progress indicator is hidden.
        if (error == null)
            App.instance.getBus().post(new BusOrderLateArrival());
    }
}
