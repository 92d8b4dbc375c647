// Stand-in for Firebase's FirebaseInstanceIdService: not served by any registry here; only the
// members this app calls. A test or the start example calls onTokenRefresh on the app's service.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
