package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * Cost modifier: type "add" adds the value, "multiply" multiplies by it.
 */
public class ModifierValue {

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public BigDecimal value;
}
