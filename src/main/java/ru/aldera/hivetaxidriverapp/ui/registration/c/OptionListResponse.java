/*
 * Gson envelope holding an HRError under "error" and a list of IdValue options under "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.rest.HRError;

public class OptionListResponse {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public List<IdValue> result;
}
