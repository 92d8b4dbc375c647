package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

/**
 * A GeoJSON feature: a tariff zone's polygon with its id and priority.
 */
public class WS_GeometryRequestResult {

    @SerializedName("properties")
    public Properties properties;

    @SerializedName("geometry")
    public WS_GeoJSON geometry;

    public static class Properties {

        @SerializedName("polygonId")
        public long polygonId;

        @SerializedName("priority")
        public int priority;
    }
}
