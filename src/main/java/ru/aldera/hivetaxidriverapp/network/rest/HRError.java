package ru.aldera.hivetaxidriverapp.network.rest;

import com.google.gson.annotations.SerializedName;

/**
 * Error of a REST reply; the code comes as a string, e.g. "-40833".
 */
public class HRError {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
