// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: not served by any registry here;
// only the members this app calls. No message arrives from outside: a test or the start example
// creates the app's service (e.g. Robolectric.setupService) and calls onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
