/*
 * Handles expiry of an offered order. The repository's active order is cleared whether or not an
 * error came back. Only an error-free message posts BusUpdateOrderStatusResult, with arguments
 * null and 0L.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOrderOfferExpired extends WSMessage {

    @SerializedName("params")
    Params params;

    @Override public void handle() {
        super.handle();
        ServiceLocator.getSettingsStore().orderRepository.clearActiveOrder();
        if(error == null) App.instance.getBus().post(new BusUpdateOrderStatusResult(null, 0L));
    }

    static class Params {
    }
}
