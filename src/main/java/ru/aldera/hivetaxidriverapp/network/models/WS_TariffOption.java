/*
 * A tariff option reduced to its numeric id and its name.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TariffOption {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;
}
