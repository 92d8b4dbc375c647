/*
 * Gson holder for server URLs, stored under the JSON key "list"; the transient owner is left out
 * of the JSON.
 */
package ru.aldera.hivetaxidriverapp.util;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocalServers {
    @SerializedName("list") public ArrayList<String> serverUrls;

    final transient AppPrefs owner;

    public LocalServers(AppPrefs owner) {
        this.owner = owner;
    }
}
