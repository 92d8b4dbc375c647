/*
 * Address.getRoute call at version 1.0 that sends an ordered list of GpsPosition points and names
 * WSAddressGetRoute as its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;

public class WSAddressGetRoute$Request extends WSRequest {

    public WSAddressGetRoute$Request(List<GpsPosition> points) {
        super("Address.getRoute", "1.0");
        params = new RParams(points);
    }

    @Override
    public Class getHandlerClass() {
        return WSAddressGetRoute.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("points")
        List<GpsPosition> points;

        /**
         * Stores the caller's list without copying it, so changes made to that list before
         * serialization go into the request.
         */
        RParams(List<GpsPosition> points) {
            this.points = points;
        }
    }
}
