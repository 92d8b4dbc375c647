/*
 * Taximeter pricing parsed by Gson: a minimum cost plus costs tied to a duration unit and a
 * distance unit. The amounts are held as BigDecimal, so no float rounding occurs.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class WS_TaximeterCost {

    @SerializedName("minCost")
    public BigDecimal minCost;

    // ISO 8601 duration, e.g. "PT120S"
    @SerializedName("durationUnits")
    public String durationUnits;

    @SerializedName("durationCost")
    public BigDecimal durationCost;

    // metres
    @SerializedName("distanceUnits")
    public int distanceUnits;

    @SerializedName("distanceCost")
    public BigDecimal distanceCost;
}
