package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an order's history: the action id and its ISO date-time.
 */
public class WS_OrderAction {

    @SerializedName("id")
    public Integer id;

    @SerializedName("date")
    public String date;
}
