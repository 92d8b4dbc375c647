/*
 * A latitude and longitude pair; the constructor takes latitude first, and Gson writes the pair as
 * lat and lng.
 */
package ru.aldera.hivetaxidriverapp.network.rest.modern;

import com.google.gson.annotations.SerializedName;

/**
 * One route point sent to Address.getRoute.
 */
public class GpsPosition {
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;

    public GpsPosition(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
