package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One leg of a road route; points are [longitude, latitude].
 */
public class WS_RoutePartInfo {

    @SerializedName("meters")
    public long meters;

    @SerializedName("points")
    public List<List<Double>> points;
}
