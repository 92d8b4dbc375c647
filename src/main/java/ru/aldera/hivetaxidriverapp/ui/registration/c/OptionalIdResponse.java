/*
 * Gson envelope whose error and IdResult fields start as null, so a missing key leaves them null.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class OptionalIdResponse {
    @SerializedName("error")
    public HRError error = null;

    @SerializedName("result")
    public IdResult result = null;
}
