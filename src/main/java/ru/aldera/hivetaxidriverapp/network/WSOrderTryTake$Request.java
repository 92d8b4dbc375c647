/*
 * Builds the Order.tryTake request (version 1.0) for one order id. The reply is parsed into
 * WSOrderTryTake.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderTryTake$Request extends WSRequest {

    public WSOrderTryTake$Request(long id) {
        super("Order.tryTake", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderTryTake.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This order id lives in params, apart from the request id that WSConnector assigns.
         */
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
