/*
 * Gson pair of a numeric id and display text; CountryListAdapter filters on and shows the value.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

public class IdValue {
    @SerializedName("id")
    public int id;
    @SerializedName("value")
    public String value;
}
