/*
 * Submits an order together with its client ids and free-ride route. On reply it posts a submit
 * event whether or not the server returned an error, and it posts no progress event.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersSubmit;
import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;

public class WSOrdersSubmit extends WSMessage {

    @Override
    public void handle() {

        super.handle();

        App.instance.getBus().post(new BusOrdersSubmit());
    }

    public static void request(long orderId, List<Long> clients, List<WS_FreeRideRoute> route) {
        ServiceLocator.getWsConnector().sendRequest(new WSOrdersSubmit$Request(orderId, clients, route));
    }
}
