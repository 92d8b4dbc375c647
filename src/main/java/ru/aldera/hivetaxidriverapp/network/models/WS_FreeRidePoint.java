/*
 * A free-ride point that pairs a name with a WS_AddressPoint.GjPoint; the constructor sets both
 * fields together.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_FreeRidePoint {

    @SerializedName("name")
    public String name;

    @SerializedName("point")
    public WS_AddressPoint.GjPoint point;

    public WS_FreeRidePoint(String name, WS_AddressPoint.GjPoint point) {
        this.name = name;
        this.point = point;
    }
}
