/*
 * Gson model of a contact that holds only its raw value string.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_Contact {

    @SerializedName("value")
    public String value;
}
