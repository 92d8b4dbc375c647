/*
 * Gson model of a driver tariff: an operation string with fixed and percent amounts.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Order$DriverTariff {

    @SerializedName("op")
    public String op;

    @SerializedName("fixed")
    public Float fixed;

    @SerializedName("percent")
    public Float percent;
}
