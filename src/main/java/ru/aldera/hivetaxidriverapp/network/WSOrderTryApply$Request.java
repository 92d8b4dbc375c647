/*
 * Builds the Order.tryApply request (version 1.0) for one order id. The reply is parsed into
 * WSOrderTryApply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderTryApply$Request extends WSRequest {

    public WSOrderTryApply$Request(long id) {
        super("Order.tryApply", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderTryApply.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This order id goes inside params and is distinct from the top-level id used to match the
         * reply.
         */
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
