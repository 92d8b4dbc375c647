/*
 * Gson model of a notification status that holds a single int code.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_NotificationStatus {

    @SerializedName("status")
    public int status;
}
