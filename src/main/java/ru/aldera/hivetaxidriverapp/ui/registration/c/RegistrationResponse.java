/*
 * Gson envelope holding an HRError under "error" and an IdResult under "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class RegistrationResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public IdResult result;
}
