/*
 * Holds a time span as a whole number of seconds in an int, set through the constructor.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TimeDto {

    @SerializedName("seconds")
    public int seconds;

    public WS_TimeDto(int seconds) {
        this.seconds = seconds;
    }
}
