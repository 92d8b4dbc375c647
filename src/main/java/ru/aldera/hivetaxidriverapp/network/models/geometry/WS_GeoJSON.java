package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A GeoJSON polygon: rings of [longitude, latitude] pairs, the outer ring first.
 */
public class WS_GeoJSON {

    @SerializedName("coordinates")
    public List<List<List<Double>>> coordinates;
}
