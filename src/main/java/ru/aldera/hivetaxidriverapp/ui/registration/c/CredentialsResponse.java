/*
 * Gson envelope for a credentials response, holding an HRError under "error" and Credentials under
 * "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class CredentialsResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public Credentials result;
}
