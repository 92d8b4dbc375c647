/*
 * Gson model of a region: its id, name, owning country id and a format string. Every field has
 * @Expose, so each one is kept even by a Gson instance that excludes unexposed fields.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Region {
    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("countryId")
    public int countryId;

    @Expose
    @SerializedName("format")
    public String format;
}
