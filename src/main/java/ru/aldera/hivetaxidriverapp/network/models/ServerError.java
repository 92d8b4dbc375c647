/*
 * Gson model of an error reply from the server, carrying a numeric code, title, message and an
 * epoch-millisecond time, with a helper that renders that time for display.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ServerError {

    @SerializedName("time")
    public Long time;

    @SerializedName("code")
    public int code;

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    public ServerError(Long time, int code, String message) {
        this.time = time;
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves time null, so getTime must not be called on errors built this way.
     */
    public ServerError(int code, String title, String message) {
        this.title = title;
        this.code = code;
        this.message = message;
    }

    /**
     * Formats time as hours:minutes followed by day.month and a four-digit year, using English
     * locale rules.
     */
    public String getTime() {
        return new SimpleDateFormat("HH:mm dd.MM.yyyy", Locale.ENGLISH).format(time);
    }
}
