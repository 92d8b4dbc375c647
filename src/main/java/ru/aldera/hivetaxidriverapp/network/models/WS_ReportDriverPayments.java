package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the payment report. order and orderRequested are filled on the device.
 */
public class WS_ReportDriverPayments {

    @SerializedName("id")
    public long id;

    @SerializedName("acronym")
    public String acronym;

    @SerializedName("sum")
    public float sum;

    @SerializedName("dt")
    public String dt;

    @SerializedName("name")
    public String name;

    public WS_Order order;

    public boolean orderRequested;
}
