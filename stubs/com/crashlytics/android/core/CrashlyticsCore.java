// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core): not served by any
// registry here; only the members this app calls. It logs to android.util.Log only.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    public void setUserIdentifier(String identifier) {
        Log.d("Crashlytics", "stand-in: user identifier " + (identifier != null ? "set" : "cleared"));
    }
}
