/*
 * Requests the server time and stores it in the settings config when a result arrives. It then
 * starts session authorization even after an error, so authorization proceeds with whatever time
 * the config holds.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSessionAuthTime extends WSMessage  {
    public static void request()  {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionAuthTime$Request());
    }

    @SerializedName("result")
    WSSessionAuthTime$Result result;

    @Override
    public void handle() {
        super.handle();
        if (result != null) {
            ServiceLocator.getSettingsStore().config.setServerTime(result.time);
        }

        WSSessionAuth2.request();
    }
}
