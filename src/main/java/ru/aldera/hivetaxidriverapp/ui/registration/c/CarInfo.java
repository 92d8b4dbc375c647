/*
 * Gson model of a car's brand, model and colour names, plus its registration number under JSON key
 * "regnum".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

public class CarInfo {
    @SerializedName("brandName")
    public String brandName;

    @SerializedName("modelName")
    public String modelName;

    @SerializedName("colorName")
    public String colorName;

    @SerializedName("regnum")
    public String registrationNumber;
}
