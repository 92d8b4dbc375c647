package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The discount's type is "fixed" (an amount) or "percent" (a fraction).
 */
public class LoyaltyProgramDataDTO {

    @SerializedName("discount")
    public VariableAmount discount;
}
