/*
 * Builds the Payment.qiwiWalletToOrg request (version 1.0). It takes the same phone and sum params
 * as Payment.qiwi, and its reply is parsed into WSPaymentQiwiWalletToOrg.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSPaymentQiwiWalletToOrg$Request extends WSRequest {

    public WSPaymentQiwiWalletToOrg$Request(String phone, String sum) {
        super("Payment.qiwiWalletToOrg", "1.0");
        params = new RParams(phone, sum);
    }

    @Override
    public Class getHandlerClass() {
        return WSPaymentQiwiWalletToOrg.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("phone")
        String phone;
        /**
         * The sum is sent as a string, exactly as it was passed; a null sum is left out.
         */
        @SerializedName("sum")
        String sum;

        RParams(String phone, String sum) {
            this.phone = phone;
            this.sum = sum;
        }
    }
}
