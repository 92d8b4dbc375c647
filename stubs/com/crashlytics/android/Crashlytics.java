// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): not served by any registry here;
// only the members this app calls. Nothing is reported anywhere.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    public Crashlytics() {
        synchronized (Crashlytics.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    public static synchronized Crashlytics getInstance() {
        return instance;
    }
}
