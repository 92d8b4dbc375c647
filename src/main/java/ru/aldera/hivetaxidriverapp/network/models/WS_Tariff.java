package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The order's client tariff. Type 1 is a fixed cost, 2 the taximeter, 3 a cost "from".
 */
public class WS_Tariff {

    @SerializedName("id")
    public long id;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("typeId")
    public int typeId;

    public int getTypeId() {
        return typeId;
    }
}
