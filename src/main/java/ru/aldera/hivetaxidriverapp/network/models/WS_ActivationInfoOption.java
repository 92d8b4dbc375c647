package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

/**
 * The active plan, or a null plan when none is active.
 */
public class WS_ActivationInfoOption {

    @SerializedName("plan")
    public WS_ActivationInfo plan;
}
