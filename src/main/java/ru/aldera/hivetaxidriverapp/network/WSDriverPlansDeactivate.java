/*
 * Deactivates a driver plan by id. The reply only produces a debug log, with the error serialized
 * to JSON when present.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSDriverPlansDeactivate extends WSMessage {

    public WSDriverPlansDeactivate() {
    }

    @Override
    public void handle() {
        super.handle();
        // No bus event is posted on either outcome, so callers get no notification.
        if (error != null){
            Log.d("WPlansTest", "errorWSDriverPlansDeactivate = " +new Gson().toJson(error));
        } else {
            Log.d("WPlansTest", "WSDriverPlansDeactivate = ");

        }
    }

    public static void request(String orderId) {
        ServiceLocator.getWsConnector().sendRequest(new WSDriverPlansDeactivate$Request(orderId));
    }
}
