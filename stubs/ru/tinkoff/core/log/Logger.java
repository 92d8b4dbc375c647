// Stand-in for Tinkoff core's ru.tinkoff.core.log.Logger: not served by any registry here; only the
// members this app calls. It writes to android.util.Log.
package ru.tinkoff.core.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
