/*
 * Sends a Profile.register version 1.0 request through the connector from ServiceLocator.
 * getHandlerClass names this class as the handler of the reply, and handle posts its result as a
 * toast on the app bus.
 */
package ru.aldera.hivetaxidriverapp.network.rest;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSRequest;

public class WSProfileRegister extends WSMessage {

    @SerializedName(value = "result")
    String result;



    @Override
    public void handle() {
        // The base message handling runs before the toast is posted.
        super.handle();

        // String concatenation turns a null result into the text "null" instead of throwing.
        App.instance.getBus().post(new BusShowToast(""+result));

    }


    public static void request() {
        ServiceLocator.getWsConnector().sendRequest(new Request());
        Log.d("code_","request");
    }

    static class Request extends WSRequest {

        Request() {
            super("Profile.register", "1.0");
        }

        @Override
        public Class getHandlerClass() {
            return WSProfileRegister.class;
        }
    }
}
