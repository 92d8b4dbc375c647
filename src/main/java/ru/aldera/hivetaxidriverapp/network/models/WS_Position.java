/*
 * A position with latitude first, both in the fields and in the constructor, serialized as lat and
 * lng.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Position {

    @SerializedName("lat")
    public double lat;

    @SerializedName("lng")
    public double lng;

    public WS_Position(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
