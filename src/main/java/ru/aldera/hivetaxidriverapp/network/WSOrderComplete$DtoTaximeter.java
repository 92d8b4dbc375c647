package ru.aldera.hivetaxidriverapp.network;

import com.aldera.lib.tariff.TrackInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Taximeter tracks sent with Order.complete and Order.reestimate; contractor stays null (and
 * absent from the JSON) without a driver calculation.
 */
public class WSOrderComplete$DtoTaximeter {
    @SerializedName("ordinary")
    public List<TrackInput> ordinary;
    @SerializedName("contractor")
    public List<TrackInput> contractor;
}
