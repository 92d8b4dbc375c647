/*
 * Wraps one WS_FreeRidePoint under the JSON key point; the constructor only stores it.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_FreeRideRoute {

    @SerializedName("point")
    public WS_FreeRidePoint point;

    public WS_FreeRideRoute(WS_FreeRidePoint point) {
        this.point = point;
    }
}
