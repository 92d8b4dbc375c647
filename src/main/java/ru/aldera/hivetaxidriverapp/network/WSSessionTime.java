/*
 * Requests the server time and stores it in the settings config. Unlike WSSessionAuthTime it
 * starts no follow-up, and a missing result leaves the stored time unchanged.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSSessionTime extends WSMessage {
    public static void request()  {
        ServiceLocator.getWsConnector().sendRequest(new WSSessionTime$Request());
    }

    @SerializedName("result")
    WSSessionTime$Result result;

    @Override
    public void handle() {
        super.handle();
        if(result == null) return;

        ServiceLocator.getSettingsStore().config.setServerTime(result.time);
    }
}
