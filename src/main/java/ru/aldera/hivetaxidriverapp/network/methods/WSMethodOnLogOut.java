/*
 * Forwards a server logout notice to the app by wrapping the message text from params in a
 * BusOnLogOut event and posting it on the app bus; no local state is touched.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusOnLogOut;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnLogOut extends WSMessage {

    @SerializedName("params")
    OnLogOut params;

    @Override public void handle() {
        super.handle();
        App.instance.getBus().post(new BusOnLogOut(params.message));
    }

    static class OnLogOut {
        @SerializedName("message")
        String message;
    }
}
