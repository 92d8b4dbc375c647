/*
 * Address.findNearest call at version 1.0 that carries one coordinate pair; WSAddressFindNearest
 * is its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSAddressFindNearest$Request extends WSRequest {

    /**
     * Both arguments are double, so the compiler cannot catch lat and lng swapped; lat must come
     * first.
     */
    public WSAddressFindNearest$Request(double lat, double lng) {
        super("Address.findNearest", "1.0");
        params = new RParams(lat, lng);
    }

    @Override
    public Class getHandlerClass() {
        return WSAddressFindNearest.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("lat")
        double lat;
        @SerializedName("lng")
        double lng;

        RParams(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
