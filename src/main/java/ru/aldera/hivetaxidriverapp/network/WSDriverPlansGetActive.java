/*
 * Fetches the driver's active plan and posts it to the bus. It also posts timestamped debug
 * strings when a request starts and when an error reply arrives.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActiveTesr;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfoOption;

public class WSDriverPlansGetActive extends WSMessage {

    @SerializedName("result")
    WS_ActivationInfoOption result;

    public WSDriverPlansGetActive() {
    }

    @Override
    public void handle() {
        // Progress is hidden for every reply, not only for errors as in the base handler.
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if (error != null){
            String errorS = "WSDriverPlansGetActiveError = "+System.currentTimeMillis() + new Gson().toJson(error);
            App.instance.getBus().post(new BusDriverPlansGetActiveTesr(errorS));
        } else {

            // Passes only the plan field of the activation info to subscribers.
            App.instance.getBus().post(new BusDriverPlansGetActive(result.plan));
        }
    }

    public static void request() {
        // With driverId equal to -1, nothing is posted or sent.
        if(ServiceLocator.getSettingsStore().driverId == -1){
            return;
        }
        String  str = "WSDriverPlansGetActive = "+System.currentTimeMillis();
        App.instance.getBus().post(new BusDriverPlansGetActiveTesr(str));

        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansGetActive$Request());
    }
}
