/*
 * Gson wrapper holding a single numeric id under "id".
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

public class IdResult {
    @SerializedName("id")
    public int id;
}
