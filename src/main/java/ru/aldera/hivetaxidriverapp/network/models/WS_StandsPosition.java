/*
 * Mutable model of the driver's place in a taxi stand queue: stand id and name, position, queue
 * size and stand polygon. One instance can be refreshed in place from a newly parsed one with
 * updObject and cleared with reset.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeoJSON;

public class WS_StandsPosition {

    /**
     * -1 marks that no stand is set; reset restores it.
     */
    @SerializedName("taxiStandId")
    private long id = -1;

    @SerializedName("taxiStandName")
    private String name;

    @SerializedName("position")
    private long position;

    @SerializedName("queueSize")
    private long queueSize;

    @SerializedName("polygon")
    private WS_GeoJSON polygon;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getPosition() {
        return position;
    }

    public long getQueueSize() {
        return queueSize;
    }

    public WS_GeoJSON getPolygon() {
        return polygon;
    }

    /**
     * Copies every field, the polygon by reference, so both objects then share one WS_GeoJSON.
     */
    public void updObject(WS_StandsPosition obj){
        id = obj.id;
        name = obj.name;
        position = obj.position;
        queueSize = obj.queueSize;
        polygon = obj.polygon;
    }

    public void reset(){
        id = -1;
        name = null;
        position = 0;
        queueSize = 0;
        polygon = null;
    }
}
