/*
 * Handles an SMS status push for an order. The order found by id in the settings store's
 * repository gets the status in pickupIndex, and BusUpdateOrders with that single id is posted. An
 * unknown order id is ignored without any event.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodSmsStatus extends WSMessage {

    @SerializedName("params")
    WSMethodSmsStatus.SmsStatus params;

    @Override public void handle() {
        super.handle();
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(params.orderId);
        if(order == null) return;
        // Same flow as the call status handler, but the status lands in pickupIndex rather than
        // selectedIndex.
        order.pickupIndex = params.status;
        HashSet<Long> orders = new HashSet<>();
        orders.add(params.orderId);
        App.instance.getBus().post(new BusUpdateOrders(orders));
    }

    static class SmsStatus {
        @SerializedName("orderId")
        long orderId;
        @SerializedName("status")
        int status;
    }
}
