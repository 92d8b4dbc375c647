/*
 * Fetches client tariffs. A non-null result triggers a follow-up active-plan request and is then
 * posted to the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

public class WSMethodOrdersGetTariffs extends WSMessage {

    @SerializedName("result")
    List<WS_ClientTariff> result;

    public WSMethodOrdersGetTariffs() {}

    @Override public void handle() {
        super.handle();

        // A null result, as in an error reply, stops here without the follow-up request.
        if (result == null) return;

        // Chains the active-plan fetch each time tariffs arrive.
        WSDriverPlansGetActive.request();
        App.instance.getBus().post(new BusMethodOrdersGetTariffs(result));
    }

    public static void request() {
        Log.d("jkkjkjjk", "WSMethodOrdersGetTariffs=");
        ServiceLocator.getWsConnector().sendRequest(new WSMethodOrdersGetTariffs$Request());
    }
}
