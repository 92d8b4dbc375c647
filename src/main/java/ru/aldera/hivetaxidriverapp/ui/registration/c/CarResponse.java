/*
 * Gson envelope for a car response, holding a ServerError under "error" and a CarInfo under
 * "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.ServerError;

public class CarResponse {
    @SerializedName("error")
    public ServerError error;
    @SerializedName("result")
    public CarInfo result;
}
