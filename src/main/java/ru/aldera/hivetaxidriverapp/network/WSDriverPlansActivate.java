/*
 * Activates a driver plan by id and, on success, posts the server's string result to the bus. Both
 * outcomes are logged as JSON.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivate;

public class WSDriverPlansActivate extends WSMessage{

    @SerializedName("result")
    String result;

    public WSDriverPlansActivate() {
    }

    @Override
    public void handle() {
        super.handle();
        // Errors are only logged here, after the base handle has already hidden progress and
        // applied its code rules.
        if (error != null) {
            Log.d("WPlansTest", "errorWSDriverPlansActivate = " + new Gson().toJson(error));
        } else {
            Log.d("WPlansTest", "WSDriverPlansActivate = " +new Gson().toJson(result));
            App.instance.getBus().post(new BusDriverPlansActivate(result));
        }
    }

    public static void request(String orderId) {
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansActivate$Request(orderId));
    }
}
