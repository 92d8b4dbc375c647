/*
 * Turns an order offer pushed by the server into a stored order and brings the work screen
 * forward. The order is merged into the repository, tagged with the offer id and its expiry, and
 * ActivityWork is started with action SHOW_OFFER_ORDER and the order's id.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

public class WSMethodOrderOffer extends WSMessage {

    @SerializedName("params")
    Params params;

    @Override public void handle() {
        super.handle();

        WS_Order order = params.order;
        //Добавляем предложенный заказ (тип списка 3)
        TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.mergeServerOrder(order, 3);
        // When mergeServerOrder returns null, no fields are set and no activity is started.
        if (tripFare == null) return;
        tripFare.orderUid = params.offerId;
        // lastUpdate holds the expiry from ttl in milliseconds. pointsCount then holds the
        // milliseconds left: an expiry 60000 ms after the config's current time gives 60000. The
        // int cast holds spans up to about 24 days.
        tripFare.lastUpdate = ServiceLocator.getSettingsStore().config.parseDateTime2(params.ttl).getMillis();
        tripFare.pointsCount = (int)(tripFare.lastUpdate - ServiceLocator.getSettingsStore().config.getCurrentTimeMillis());

        Intent intent = new Intent(App.instance, ActivityWork.class);
        intent.setAction("SHOW_OFFER_ORDER");
        intent.putExtra("orderId", tripFare.idSuffix);
        // CLEAR_TOP clears activities stacked above an existing ActivityWork, and NEW_TASK is
        // added because the start is made from App.instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.instance.startActivity(intent);
    }

    static class Params {
        @SerializedName("order")
        WS_Order order;
        @SerializedName("offerId")
        String offerId;
        /**
         * Expiry as an ISO-8601 date-time.
         */
        @SerializedName("ttl")
        String ttl;
    }
}
