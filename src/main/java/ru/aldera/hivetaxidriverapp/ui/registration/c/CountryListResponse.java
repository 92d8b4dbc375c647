/*
 * Gson envelope holding the list of countries under "result".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {
    @SerializedName("result")
    public List<Country> result;
}
