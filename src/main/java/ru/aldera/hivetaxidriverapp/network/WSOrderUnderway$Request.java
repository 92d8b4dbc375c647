/*
 * Builds the Order.underway request (version 1.0) for one order id. The reply is parsed into
 * WSOrderUnderway.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderUnderway$Request extends WSRequest {

    public WSOrderUnderway$Request(long id) {
        super("Order.underway", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderUnderway.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This is the order id inside params, not the JSON-RPC request id.
         */
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
