package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * Radar filter of an orders view: radius in metres (null = no limit) and the minimum order cost.
 */
class WSSetOrdersViewApply$Request$OrdersViewApply$Filter {
    @SerializedName("radius")
    Integer radius;
    @SerializedName("minOrderCost")
    int minOrderCost;

    WSSetOrdersViewApply$Request$OrdersViewApply$Filter(Integer radius, int minOrderCost) {
        this.radius = radius;
        this.minOrderCost = minOrderCost;
    }
}
