/*
 * Builds the Payment.qiwi request (version 1.0) with a phone and a sum. The reply is parsed into
 * WSPaymentQiwi.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentQiwi$Request extends WSRequest {

    public WSPaymentQiwi$Request(String phone, String sum) {
        super("Payment.qiwi", "1.0");
        params = new RParams(phone, sum);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentQiwi.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("phone")
        String phone;
        /**
         * The sum travels as a JSON string rather than a number, so the caller's formatting
         * reaches the server unchanged.
         */
        @SerializedName("sum")
        String sum;

        RParams(String phone, String sum) {
            this.phone = phone;
            this.sum = sum;
        }
    }
}
