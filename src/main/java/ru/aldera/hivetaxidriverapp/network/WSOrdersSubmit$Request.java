/*
 * Builds the Orders.submit request (version 1.0) from a tariff id, a list of option ids and a
 * route. The reply is parsed into WSOrdersSubmit.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_FreeRideRoute;

public class WSOrdersSubmit$Request extends WSRequest {

    public WSOrdersSubmit$Request(long tariffId, List<Long> options, List<WS_FreeRideRoute> route) {
        super("Orders.submit", "1.0");
        params = new RParams(tariffId, options, route);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrdersSubmit.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("tariffId")
        long tariffId;
        @SerializedName("options")
        List<Long> options;
        @SerializedName("route")
        List<WS_FreeRideRoute> route;

        RParams(long tariffId, List<Long> options, List<WS_FreeRideRoute> route) {
            this.tariffId = tariffId;
            this.options = options;
            this.route = route;
        }
    }
}
