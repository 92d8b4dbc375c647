/*
 * Gson model of a client: a name and a list of contacts, each holding one value string.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Client {

    @SerializedName("name")
    public String name;

    @SerializedName("contacts")
    public List<WS_Contact> contacts;
}
