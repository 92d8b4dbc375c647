/*
 * Declines an order after marking its stored fare as fixed-price, and posts a decline event when
 * the reply has no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderDecline;
import ru.aldera.hivetaxidriverapp.data.TripFare;

public class WSOrderDecline extends WSMessage {

    public WSOrderDecline() {}

    @Override public void handle() {
        // Progress is hidden for any reply before the base error handling.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        if (error == null) {
            App.instance.getBus().post(new BusOrderDecline());
        }
    }

    public static void request(long orderId) {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // An order missing from the repository is still declined on the server.
        if (fare != null) {
            fare.fixedPrice = true;
        }
        ServiceLocator.getWsConnector().sendRequest(new WSOrderDecline$Request(orderId));
    }
}
