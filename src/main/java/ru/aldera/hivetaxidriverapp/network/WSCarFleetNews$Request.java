/*
 * CarFleet.news call at version 1.0 that sends an int limit; WSCarFleetNews is its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSCarFleetNews$Request extends WSRequest {

    public WSCarFleetNews$Request(int limit) {
        super("CarFleet.news", "1.0");
        params = new RParams(limit);
    }

    @Override
    public Class getHandlerClass() {
        return WSCarFleetNews.class;
    }

    static class RParams extends WSRequest$Params {
        /**
         * Primitive int, so a value is always present, 0 included.
         */
        @SerializedName("limit")
        int limit;

        RParams(int limit) {
            this.limit = limit;
        }
    }
}
