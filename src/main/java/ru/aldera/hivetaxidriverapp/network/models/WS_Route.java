/*
 * Gson model of a route: the list of addresses and its total distance as a double.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Route {

    @SerializedName("route")
    public List<WS_Address> route;

    @SerializedName("distance")
    public double distance; // km
}
