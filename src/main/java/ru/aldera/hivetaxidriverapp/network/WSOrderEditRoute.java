/*
 * Sends a route change for an order the app holds locally over the web-socket connector. When the
 * reply arrives, it hides the progress indicator and posts success or failure on the event bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class WSOrderEditRoute extends WSMessage {
    /**
     * Holds the order id of the latest edit request. It is set only after the order is found
     * locally, so an unknown id leaves the previous value in place.
     */
    static long requestedOrderId;

    public static void request(long orderId, List<WS_Address> routeModern) {

        Log.d("hghgb", "routeModern = " + new Gson().toJson(routeModern));

        TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (tripFare == null) {
            return;
        }
        requestedOrderId = orderId;
        ServiceLocator.getWsConnector().sendRequest(new WSOrderEditRoute$Request(orderId, routeModern));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();

        App.instance.getBus().post(new BusOrderEditRoute(error == null));
    }
}
