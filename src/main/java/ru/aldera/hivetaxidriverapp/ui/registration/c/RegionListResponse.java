/*
 * Gson envelope for regions whose list starts empty, so an absent "result" key yields an empty
 * list.
 */
package ru.aldera.hivetaxidriverapp.ui.registration.c;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RegionListResponse {
    @SerializedName("result")
    public List<Region> result = new ArrayList<>();
}
