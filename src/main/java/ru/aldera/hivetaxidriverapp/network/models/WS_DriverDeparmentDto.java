/*
 * A department entry of the Session.auth2 reply: the department's cars and its call sign.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_DriverDeparmentDto {

    @SerializedName("cars")
    public List<WS_Car> cars;

    @SerializedName("callSign")
    public String callSign;
}
