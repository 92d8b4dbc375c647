/*
 * Fetches the taximeter tariffs for an order and stores them through the settings store when the
 * reply carries no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSOrderTariffForTaximeter extends WSMessage {

    public static int request(long orderId) {
        // Returns the sent request's id; handle() passes the reply's own id to applyTariffs.
        return ServiceLocator.getWsConnector().sendRequest(new WSOrderTariffForTaximeter$Request(orderId)).id;
    }

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            ServiceLocator.getSettingsStore().applyTariffs(result.ordinary, result.contractor, id, result.displayContractor);
        }
    }

    @SerializedName("result")
    public WSOrderTariffForTaximeter$TariffResult result;
}
