package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Server time as ISO-8601 with offset, e.g. "2024-05-01T12:00:00.000+03:00".
 */
public class WSSessionAuthTime$Result {
    @SerializedName("time")
    public String time;
}
