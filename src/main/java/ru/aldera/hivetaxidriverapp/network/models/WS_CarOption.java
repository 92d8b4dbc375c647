/*
 * Gson model of a car option. mutable is a boxed Boolean, so it is null when the JSON omits it,
 * while the primitive state defaults to false.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_CarOption {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("state")
    public boolean state;

    @SerializedName("mutable")
    public Boolean mutable;
}
