/*
 * Builds the Payment.details request (version 1.0) for one order id. The reply is parsed into
 * WSPaymentDetails.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentDetails$Request extends WSRequest {

    public WSPaymentDetails$Request(long orderId) {
        super("Payment.details", "1.0");
        params = new RParams(orderId);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentDetails.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * Here the key is orderId, unlike the order requests, which send the order as id.
         */
        @SerializedName("orderId")
        long orderId;

        RParams(long orderId) {
            this.orderId = orderId;
        }
    }
}
