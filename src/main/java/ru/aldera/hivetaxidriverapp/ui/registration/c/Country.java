/*
 * Gson model of a country: its name, phone code, ISO code and phone input mask.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("name")
    public String name;

    @SerializedName("phoneCode")
    public String phoneCode;

    @SerializedName("isoCode")
    public String isoCode;

    @SerializedName("phoneMask")
    public String phoneMask;
}
