package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a call request; only the error is read.
 */
public class HRCallLoginResult {
    @SerializedName("error")
    public HRError error;
}
