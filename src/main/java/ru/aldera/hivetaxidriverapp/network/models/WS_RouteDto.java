/*
 * A route that holds only its list of addresses, with no distance.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_RouteDto {

    @SerializedName("route")
    public List<WS_Address> route;
}
