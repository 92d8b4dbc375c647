/*
 * Reads device state through system services obtained from ServiceLocator's context: location
 * provider status, soft keyboard control, vibration, the app version and a multi-line device
 * report. buildDeviceReport ties the private helpers together, combining the provider description,
 * the formatted version, build fields, sensor presence, Play Services status and display size in
 * pixels and dp. Each public lookup checks for a null manager and falls back to false, a negative
 * text or no action. describeLocationProviders instead treats a null manager as an empty provider
 * list.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class DeviceInfo {

    /**
     * Requires GPS to be enabled, then judges the enabled provider list. None gives false, exactly
     * one (GPS) gives true, more than two gives false, and exactly two gives true only if one of
     * them is passive. So [gps, passive] passes, while [gps, network] and [gps, network, passive]
     * fail.
     */
    public static boolean hasUsableLocation() {

        LocationManager manager = (LocationManager) ServiceLocator.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return false;
        }

        List<String> providers = manager.getProviders(true);
        if (providers.size() == 0) {
            return false;
        }
        else if (providers.size() == 1 && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { // Only GPS
            return true;
        }
        else if (providers.size() > 2) {
            return false;
        }

        boolean hasPassive = false;

        for (String provider : providers) {
            Log.d("testpr", "pr-" + provider);
            if (provider.equals(LocationManager.PASSIVE_PROVIDER)) {
                hasPassive = true;
            }
        }

        return hasPassive;
    }

    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) ServiceLocator.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }

        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Appends each enabled non-passive provider after the header line, so [gps, network, passive]
     * gives the header, a newline and then gps, network. Trim drops the last space and the
     * substring drops the trailing comma. With no providers, or only passive, it returns the
     * fallback text without the header.
     */
    private static String describeLocationProviders() {
        LocationManager lm = (LocationManager) ServiceLocator.getContext().getSystemService(Context.LOCATION_SERVICE);

        StringBuilder result = new StringBuilder("Геолокация:" + "\n");
        List<String> providers = lm != null ? lm.getProviders(true) : null;

        int size = providers != null ? providers.size() : 0;

        boolean invalid = size == 0 || (size == 1 && LocationManager.PASSIVE_PROVIDER.equals(providers.get(0)));

        if (!invalid) {
            for (String pr : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(pr)) {
                    result.append(pr);
                    result.append(", ");
                }
            }
            StringBuilder providersList = new StringBuilder(result.toString().trim());
            providersList = new StringBuilder(providersList.substring(0, providersList.length() - 1));
            Log.d("testpr", "providersList-" + providersList);
            return providersList.toString();
        } else {
            return "нет разрешенных/отключена";
        }
    }

    /**
     * Does nothing for a null view; the view's window token selects the window whose keyboard is
     * hidden.
     */
    public static void hideKeyboard(Context context, View view) {
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText view) {
        if (view == null) return;

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(view, 0);
    }

    /**
     * Vibrates once for 100 ms, and does nothing when there is no vibrator service.
     */
    public static void vibrate() {
        Vibrator vibrator = (Vibrator) ServiceLocator.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(100);
        }
    }

    /**
     * Joins the version parts with dots but moves the last part to a new line after "build". For
     * example, 1.4.27 becomes 1.4 and then a line reading build 27, while a single part such as 2
     * stays as it is.
     */
    public static String getAppVersion() {
        String[] versions = AppUtils.getAppVersionName().split("\\.");

        StringBuilder sb = new StringBuilder(versions[0]);
        for (int i = 1, len = versions.length; i < len; i++)
            sb.append(i == len - 1 ? "\nbuild " + versions[i] : "." + versions[i]);

        return sb.toString();
    }

    public static String buildDeviceReport() {
        DisplayMetrics dm = ServiceLocator.getContext().getResources().getDisplayMetrics();

        return describeLocationProviders() + "\n"
                + "Версия: " + getAppVersion() + "\n"
                + "Android OS SDK_INT: " + Build.VERSION.SDK_INT + "\n"
                + "DEVICE: " + Build.DEVICE + "\n"
                + "МОДУЛЬ УСКОРЕНИЯ/ДВИЖЕНИЯ: " + hasSensor() + "\n"
                + "PRODUCT: " + Build.PRODUCT + "\n"
                + "MANUFACTURER: " + Build.MANUFACTURER + "\n"
                + "BRAND: " + Build.BRAND + "\n"
                + "MODEL: " + Build.MODEL + "\n"
                + "GOOGLE: " + AppUtils.isPlayServicesAvailable() + "\n"
                + "DENSITY: " + dm.density + "\n"
                + "DISPLAY: " + dm.widthPixels + "px X " + dm.heightPixels + "px\n"
                + "DISPLAY_DP: " + FormatUtils.pxToDp(dm.widthPixels) + "dp X " + FormatUtils.pxToDp(dm.heightPixels) + "dp";
    }

    /**
     * Answers with the report's yes or no text, depending on whether a default linear acceleration
     * sensor exists.
     */
    private static String hasSensor() {
        SensorManager manager = (SensorManager) ServiceLocator.getContext().getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) return "НЕТ";

        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        if (sensor == null) return "НЕТ";
        return "ДА";
    }
}
