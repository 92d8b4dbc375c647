/*
 * Builds the Order.editRoute request (version 1.0), which sends an order id together with its new
 * address list. The reply is parsed into WSOrderEditRoute.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class WSOrderEditRoute$Request extends WSRequest {

    public WSOrderEditRoute$Request(long id, List<WS_Address> route) {
        super("Order.editRoute", "1.0");
        params = new RParams(id, route);
    }

    @Override
    public Class getHandlerClass() {
        return WSOrderEditRoute.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("id")
        long id;
        @SerializedName("route")
        List<WS_Address> route;

        RParams(long id, List<WS_Address> route) {
            this.id = id;
            this.route = route;
        }
    }
}
