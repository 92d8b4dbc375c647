/*
 * Holds the order object that Gson reads from the "order" key.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_Order;

public class WSPaymentDetails$Result {
    @SerializedName("order")
    public WS_Order order;
}
