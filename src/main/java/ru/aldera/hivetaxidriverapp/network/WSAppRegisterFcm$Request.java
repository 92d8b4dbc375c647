/*
 * App.registerFcm call at version 1.0 that sends one token string under the JSON key token;
 * WSAppRegisterFcm is its handler class.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

public class WSAppRegisterFcm$Request extends WSRequest {

    public WSAppRegisterFcm$Request(String token) {
        super("App.registerFcm", "1.0");
        params = new RParams(token);
    }

    @Override
    public Class getHandlerClass() {
        return WSAppRegisterFcm.class;
    }

    static class RParams extends WSRequest$Params {
        @SerializedName("token")
        String token;

        RParams(String token) {
            this.token = token;
        }
    }
}
