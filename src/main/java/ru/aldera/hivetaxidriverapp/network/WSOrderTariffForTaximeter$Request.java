/*
 * Builds the Order.tariffForTaximeter request (version 1.0) for one order. The reply is parsed
 * into WSOrderTariffForTaximeter.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSOrderTariffForTaximeter$Request extends WSRequest {

    public WSOrderTariffForTaximeter$Request(long id) {
        super("Order.tariffForTaximeter", "1.0");
        params = new RParams(id);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderTariffForTaximeter.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This is the order id, separate from the JSON-RPC id that WSConnector sets on the
         * request.
         */
        @SerializedName("id")
        long id;

        RParams(long id) {
            this.id = id;
        }
    }
}
