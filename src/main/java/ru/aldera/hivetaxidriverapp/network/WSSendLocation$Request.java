/*
 * Builds the Location.send request that carries one position as lon and lat, and keeps the base
 * handler class for the reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSSendLocation$Request extends WSRequest {

    /**
     * Longitude comes first here, while WS_Position and GpsPosition take latitude first.
     */
    public WSSendLocation$Request(double lon, double lat) {
        super("Location.send", "1.0");
        params = new RParams(lon, lat);
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("lon")
        double lon;
        @SerializedName("lat")
        double lat;

        RParams(double lon, double lat) {
            this.lon = lon;
            this.lat = lat;
        }
    }
}
