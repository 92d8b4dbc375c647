/*
 * Builds the Order.arrived request (version 1.0) for the order with the given id. The reply is
 * parsed into WSOrderArrived.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderArrived$Request extends WSRequest {

    public WSOrderArrived$Request(long id) {
        super("Order.arrived", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderArrived.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This order id sits inside params and is separate from the request's own JSON-RPC id.
         */
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
