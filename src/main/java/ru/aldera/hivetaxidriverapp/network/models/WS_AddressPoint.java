/*
 * Gson model of a map point with alias, type and extName. Its name and info strings hold nested
 * JSON, which getHouseName and getInfo decode on each call into house parts and
 * porch/flat/comment. getResourseIconAddr picks a category icon from aliasTypeId.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.util.CategoryIcons;

public class WS_AddressPoint {

    @SerializedName("id")
    public Long id;
    @SerializedName("point")
    public WS_AddressPoint.GjPoint point;
    @SerializedName("alias")
    public String alias;
    @SerializedName("aliasTypeId")
    public Integer aliasTypeId;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("name")
    public String name;
    @SerializedName("extName")
    public String extName;
    @SerializedName("info")
    public String info; // - реально доп инфа

    public WS_AddressPoint(WS_AddressPoint.GjPoint point) {
        this.point = point;
    }

    public WS_AddressPoint() {
    }


    /**
     * Falls back to the settlement icon when no type id is given, and passes the same icon as the
     * lookup default for ids without an entry.
     */
    public int getResourseIconAddr() {
        if (aliasTypeId == null) {
            return R.drawable.quick_ic_21_settlement;
        }
        return CategoryIcons.iconsById.get(aliasTypeId, R.drawable.quick_ic_21_settlement);
    }

    /**
     * Parses name afresh on each call. Malformed JSON returns null instead of throwing, and a null
     * name also gives null from Gson, so callers must check the result.
     */
    public WS_AddressPoint.HouseName getHouseName() {
        WS_AddressPoint.HouseName hname = null;
        try {
            hname = new Gson().fromJson(name, WS_AddressPoint.HouseName.class);
        } catch (Exception e) {
            return null;
        }
        return hname;
    }

    /**
     * Same parsing as getHouseName, applied to info, yielding porch, flat and comment.
     */
    public WS_AddressPoint.Info getInfo() {
        WS_AddressPoint.Info inf = null;
        try {
            inf = new Gson().fromJson(info, WS_AddressPoint.Info.class);
        } catch (Exception e) {
            return null;
        }
        return inf;
    }

    /**
     * A GeoJSON point: coordinates are [longitude, latitude].
     */
    public static class GjPoint {
        @SerializedName("coordinates")
        public float[] coordinates;

        /**
         * Casting to float keeps about seven significant digits, so coordinates are rounded to
         * that precision.
         */
        public GjPoint(double longitude, double latitude) {
            coordinates = new float[]{(float) longitude, (float) latitude};
        }
    }

    public static class HouseName {
        @SerializedName("viewHouse")
        public String viewHouse;
        @SerializedName("house")
        public String house;
        @SerializedName("housing")
        public String housing;
        @SerializedName("building")
        public String building;
        @SerializedName("lit")
        public String lit;
    }

    public static class Info {
        @SerializedName("porch")
        public String porch;
        @SerializedName("flat")
        public String flat;
        @SerializedName("comment")
        public String comment;
    }
}
