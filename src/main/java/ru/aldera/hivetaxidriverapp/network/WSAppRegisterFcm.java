/*
 * Registers a push token with the server and saves it to preferences only once the server replies
 * without an error.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class WSAppRegisterFcm extends WSMessage {

    /**
     * Holds the last token passed to request, because handle saves this field rather than anything
     * read from the reply.
     */
    private static String tokenBase;

    public WSAppRegisterFcm() {}

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            Log.d("MyFirebaseIIDService","error == null ");
            ServiceLocator.getPreferenceStore().saveFcmToken(tokenBase);
        }
    }

    public static void request(String token) {
        tokenBase = token;
        ServiceLocator.getWsConnector().sendRequest(new WSAppRegisterFcm$Request(token));
    }
}
