// Stand-in for com.badoo.mobile:android-weak-handler's WeakHandler: not served by any registry here;
// only the members this app calls. It hands each call on to an android.os.Handler.
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {
    private final Handler handler;

    /** Bound to the calling thread's looper, as android.os.Handler() is. */
    public WeakHandler() {
        handler = new Handler();
    }

    public WeakHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
