/*
 * Gson model of an order's parameters: cost, comment, cost correction, tariff, the two checks,
 * notification flags and the bonus payment.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_OrderParameters {

    @SerializedName("cost")
    public float cost;
    @SerializedName("comment")
    public String comment;
    /**
     * The boxed fields (costCorrection, the notification flags, payWithBonuses) are null when
     * absent, so readers must tell null apart from zero or false.
     */
    @SerializedName("costCorrection")
    public Float costCorrection;
    @SerializedName("check")
    public WS_TariffCheck check;
    @SerializedName("contractorCheck")
    public WS_TariffCheck contractorCheck;
    @SerializedName("enabledVoiceNotification")
    public Boolean enabledVoiceNotification;
    @SerializedName("enabledSmsNotification")
    public Boolean enabledSmsNotification;
    @SerializedName("tariff")
    public WS_Tariff tariff;
    @SerializedName("payWithBonuses")
    public Float payWithBonuses;
}
