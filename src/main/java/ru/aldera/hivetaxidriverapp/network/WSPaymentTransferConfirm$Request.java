/*
 * Builds the Payment.transferConfirm request (version 1.0), which carries one code. The reply is
 * parsed into WSPaymentTransferConfirm.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentTransferConfirm$Request extends WSRequest {

    public WSPaymentTransferConfirm$Request(String code) {
        super("Payment.transferConfirm", "1.0");
        params = new RParams(code);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentTransferConfirm.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This is the code the transfer is confirmed with; Gson leaves it out when it is null.
         */
        @SerializedName("code")
        String code;

        RParams(String code) {
            this.code = code;
        }
    }
}
