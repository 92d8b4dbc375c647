/*
 * Static helpers for the external upload path, the app version name and Google Play Services
 * availability, all using the context from ServiceLocator.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.File;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class AppUtils {
    public static boolean initialized;
    public static String defaultLabel;

    /**
     * Returns null when external storage is not mounted. Otherwise it makes sure the temp_upload
     * folder exists and returns the up.apk path inside it.
     */
    public static String getUploadPath() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }

        String dirname = Environment.getExternalStorageDirectory().toString() + "/temp_upload";

        File folder = new File(dirname);
        if (!folder.exists()) {
            folder.mkdir();
        }

        String path = dirname + "/up.apk";
        Log.d("test_fail", path);
        return path;
    }

    /**
     * Any exception, including a failed package lookup, yields 0.0.0, so callers that split on
     * dots still get three parts.
     */
    public static String getAppVersionName() {
        try {
            Context context = ServiceLocator.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            return "0.0.0";
        }
    }

    /**
     * True only when the availability check returns SUCCESS; every other status counts as
     * unavailable.
     */
    public static boolean isPlayServicesAvailable() {
        GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
        return gaa.isGooglePlayServicesAvailable(ServiceLocator.getContext()) == ConnectionResult.SUCCESS;
    }
}
