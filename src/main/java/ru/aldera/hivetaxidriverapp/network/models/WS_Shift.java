/*
 * Gson model of a shift: the numeric car id and the status id.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Shift {

    @SerializedName("carId")
    public long carId;

    @SerializedName("statusId")
    public int statusId;
}
