package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeoJSON;

public class WS_TaxiStand {

    @SerializedName("id")
    public long id = -1;

    @SerializedName("name")
    public String name;

    @SerializedName("queueSize")
    public long queueSize;

    @SerializedName("polygon")
    public WS_GeoJSON polygon;

    public WS_TaxiStand() {
    }

    /**
     * A stand that is not on the server (id -1), e.g. "not at a stand".
     */
    public WS_TaxiStand(String name) {
        this.name = name;
    }
}
