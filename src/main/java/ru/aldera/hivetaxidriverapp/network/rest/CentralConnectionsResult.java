package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Servers of the organisation found by its code; a higher prio is tried first.
 */
public class CentralConnectionsResult {
    @SerializedName("urls")
    public List<URL> urls;

    public static class URL {
        @SerializedName("url")
        public String url;
        @SerializedName("prio")
        public int prio;
    }
}
