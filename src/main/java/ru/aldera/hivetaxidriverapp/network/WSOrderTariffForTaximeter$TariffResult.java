package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;

/**
 * Taximeter tariffs of one order: the ordinary one, the contractor's (may be null), and whether
 * the contractor's is the one to display.
 */
public class WSOrderTariffForTaximeter$TariffResult {
    @SerializedName("ordinary")
    public WS_TariffDTO ordinary;
    @SerializedName("contractor")
    public WS_TariffDTO contractor;
    @SerializedName("displayContractor")
    public Boolean displayContractor;
}
