/*
 * Holds the car part of the registration request. Gson writes each field under its SerializedName
 * key, so the JSON keys stay fixed even if a field is renamed.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.b;

import com.google.gson.annotations.SerializedName;

/**
 * The car part of the driver registration request: dictionary ids, plate and year of issue.
 */
public class VehicleInfo {
    @SerializedName("brand")
    public int brand;

    @SerializedName("model")
    public int model;

    @SerializedName("color")
    public int color;

    @SerializedName("bodyType")
    public int bodyType;

    @SerializedName("regNum")
    public String regNum;

    @SerializedName("year")
    public int year;

    /**
     * The year is an int here while RegData keeps it as a String, so the caller converts it before
     * building this object.
     */
    public VehicleInfo(int brand, int model, int color, int bodyType, String regNum, int year) {
        this.brand = brand;
        this.model = model;
        this.color = color;
        this.bodyType = bodyType;
        this.regNum = regNum;
        this.year = year;
    }
}
