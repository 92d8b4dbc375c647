/*
 * Builds the Order.decline request (version 1.0) for one order id. The reply is parsed into
 * WSOrderDecline.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderDecline$Request extends WSRequest {

    public WSOrderDecline$Request(long id) {
        super("Order.decline", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderDecline.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This is the order id inside params; the top-level id is the one WSConnector assigns to
         * match the reply.
         */
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
