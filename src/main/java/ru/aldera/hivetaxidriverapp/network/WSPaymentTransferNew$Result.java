package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

/**
 * A transfer created by the server, waiting for confirmation with its code.
 */
public class WSPaymentTransferNew$Result {
    @SerializedName("transferId")
    public String transferId;
    @SerializedName("amount")
    public float amount;
    @SerializedName("recipient")
    public Recipient recipient;

    public static class Recipient {
        @SerializedName("name")
        public String name;
        @SerializedName("callsign")
        public long callsign;
    }
}
