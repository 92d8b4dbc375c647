/*
 * Receives Firebase token refreshes and stores a non-null token in the preference store found
 * through ServiceLocator.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Logs only whether a token exists, not its value.
        Log.d("MyFirebaseIIDService", "Refreshed token received: " + (refreshedToken != null));

        sendTokenToServer(refreshedToken);
    }

    /**
     * Saves the refreshed token in the preference store.
     *
     * @param token The new token.
     */
    private void sendTokenToServer(String token) {
        // The login state is logged but does not affect whether the token is stored.
        Log.d("MyFirebaseIIDService", "isLogined(): " + ServiceLocator.getPreferenceStore().isLoggedIn());
        Log.d("MyFirebaseIIDService", "token present: " + (token != null));
        // A null token leaves the previously stored token unchanged.
        if (token == null) return;
        ServiceLocator.getPreferenceStore().setPushToken(token);
    }
}
