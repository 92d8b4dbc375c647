/*
 * Builds the Payment.transferNew request (version 1.0), which moves an amount to the given
 * callsign. The reply is parsed into WSPaymentTransferNew.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentTransferNew$Request extends WSRequest {

    public WSPaymentTransferNew$Request(long callsign, float amount) {
        super("Payment.transferNew", "1.0");
        params = new RParams(callsign, amount);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentTransferNew.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("callsign")
        long callsign;
        /**
         * A float holds only about seven significant digits, and Gson writes its shortest decimal
         * form. For example, 1234567.89 is stored as 1234567.875 and goes out as 1234567.9.
         */
        @SerializedName("amount")
        float amount;

        RParams(long callsign, float amount) {
            this.callsign = callsign;
            this.amount = amount;
        }
    }
}
