/*
 * Client tariff option with an id, a name, and state and mutable flags. Gson fills it through the
 * no-argument constructor, and app code can build a complete one with the four-argument
 * constructor.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_ClientTariffOption {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("state")
    public boolean state;

    @SerializedName("mutable")
    public boolean mutable;

    public WS_ClientTariffOption() {
    }

    public WS_ClientTariffOption(long id, String name, boolean state, boolean mutable) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.mutable = mutable;
    }

    public String getName() {
        return name;
    }
}
