/*
 * Requests payment details for an order and reports them on the bus. An error reply posts a null
 * order, so listeners get an answer in both cases.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentDetailsCome;

public class WSPaymentDetails extends WSMessage {
    /**
     * This is shared by all instances: handle() tags whichever reply arrives with the order id
     * most recently passed to request().
     */
    static transient long lastRequestId;

    public static void request(long orderId) {
        lastRequestId = orderId;
        ServiceLocator.getWsConnector().sendRequest(new WSPaymentDetails$Request(orderId));
    }

    @Override
    public void handle() {
        super.handle();

        if (error == null) {
            App.instance.getBus().post(new BusPaymentDetailsCome(result.order, lastRequestId));
        } else App.instance.getBus().post(new BusPaymentDetailsCome(null, lastRequestId));
    }

    @SerializedName("result")
    WSPaymentDetails$Result result;
}
