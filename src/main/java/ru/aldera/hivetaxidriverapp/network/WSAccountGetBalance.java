/*
 * Fetches the account balance over the socket connector. When a result arrives, it stores the
 * value in the settings store and announces the change on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;

public class WSAccountGetBalance extends WSMessage {

    @SerializedName("result")
    Float result;

    public WSAccountGetBalance() {}

    @Override public void handle() {
        super.handle();
        // A missing result, as in an error reply, leaves the stored balance untouched and posts
        // nothing.
        if (result == null) return;

        ServiceLocator.getSettingsStore().balance = result;
        App.instance.getBus().post(new BusDriverBalanceChanged());
    }

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSAccountGetBalance$Request());
    }
}
