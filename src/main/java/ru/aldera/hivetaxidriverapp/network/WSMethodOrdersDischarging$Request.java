/*
 * Builds the Orders.discharging request (version 1.0), which carries a single enabled flag. The
 * reply is parsed into WSMethodOrdersDischarging.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSMethodOrdersDischarging$Request extends WSRequest {

    public WSMethodOrdersDischarging$Request(boolean enabled) {
        super("Orders.discharging", "1.0");
        params = new RParams(enabled);
    }

    @Override
    public Class getHandlerClass() {
        return WSMethodOrdersDischarging.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * This is a primitive, so Gson writes false as well instead of leaving the field out.
         */
        @SerializedName("enabled")
        boolean enabled;

        RParams(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
