// Stand-in for Fabric (io.fabric.sdk.android.Fabric): not served by any registry here; only the
// members this app calls. It starts nothing and sends nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static Fabric instance;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
            Log.i("Fabric", "stand-in: " + kits.length + " kit(s), nothing is reported");
        }
        return instance;
    }
}
