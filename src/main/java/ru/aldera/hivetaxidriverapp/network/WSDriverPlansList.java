/*
 * Loads the list of driver plans, hides progress when any reply arrives, and posts the list to the
 * bus when there is no error.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.network.models.WS_DriverPlanInfo;

public class WSDriverPlansList extends WSMessage{

    @SerializedName("result")
    List<WS_DriverPlanInfo> result;

    public WSDriverPlansList() {
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        // Errors produce only a log line. A successful list is logged as JSON and then posted to
        // bus subscribers.
        if (error != null){
            Log.d("WPlansTest", "errorWSDriverPlansList = " +new Gson().toJson(error));
        } else {
            Log.d("WPlansTest", "WSDriverPlansList = " +new Gson().toJson(result));
            App.instance.getBus().post(new BusUpdateDriverPlansList(result));
        }
    }

    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansList$Request());
    }
}
