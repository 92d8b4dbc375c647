/*
 * Gson model pairing a type label with an exact BigDecimal value.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class VariableAmount {

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public BigDecimal value;
}
