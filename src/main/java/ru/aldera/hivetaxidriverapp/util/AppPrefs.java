/*
 * Reads and writes app settings in one private SharedPreferences file: credentials, tokens, server
 * lists, and GPS and map options. Setters use apply(), which updates the in-memory values at once
 * and writes to disk in the background, so a getter called right after a setter sees the new
 * value. Objects are stored as Gson JSON strings. Getters fall back to defaults when a key is
 * absent, and several of those defaults are null.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRLoginResult;

/**
 * Application preferences interface'ish
 */
@SuppressWarnings("ChangeableVariable")
public class AppPrefs {

    private SharedPreferences prefs;

    public AppPrefs(Context context) {
        //Use MODE_PRIVATE
        prefs = context.getSharedPreferences("com.aldera.hive.taxi.android.driver.mobile", Context.MODE_PRIVATE);
    }

    /**
     * Removes every key, including credentials, tokens and the per-version flag.
     */
    public void clearPreferences() {
        prefs.edit()
                .clear()
                .apply();
    }

    public String getIdentity() {
        return prefs.getString("identity", null);
    }

    public void setIdentity(String params) {
        prefs.edit()
                .putString("identity", params)
                .apply();
    }

    public String getSecret() {
        return prefs.getString("secret", null);
    }

    public void setSecret(String params) {
        prefs.edit()
                .putString("secret", params)
                .apply();
    }

    private String getDeviceProfile() {
        return prefs.getString("Device-Profile0", null);
    }

    /**
     * Returns a new AppConfig when nothing is stored; otherwise it parses the stored JSON with
     * Gson.
     */
    public AppConfig getHashBC() {
        String json = prefs.getString("HashBC", null);
        if (json == null)
            return new AppConfig();
        AppConfig result = new Gson().fromJson(json, AppConfig.class);
        return result;
    }

    public void setHashBC(AppConfig value) {
        prefs.edit()
                .putString("HashBC", new Gson().toJson(value))
                .apply();
    }


    public ArrayList<Long> getSentOrderIds() {
        // With nothing stored, the default is the JSON of an IdListHolder around an empty list, so
        // the same parse runs in both cases.
        String json = prefs.getString("IdOrderTaximetrSend", new Gson().toJson(new IdListHolder(new ArrayList<>())));
        ArrayList<Long> result = new Gson().fromJson(json, IdListHolder.class).ids;
        return result;
    }

    /**
     * Keeps only each connection's url and stores the list as LocalServers JSON. It also passes
     * the list to the session model; the List<String> overload stores it without doing that.
     */
    public void setLocalServers(ArrayList<HRLoginResult.LocalOrg.Connections> params) {
        LocalServers localServers = new LocalServers(this);
        localServers.serverUrls = new ArrayList<>();
        for (HRLoginResult.LocalOrg.Connections url : params) {
            localServers.serverUrls.add(url.url);
        }
        prefs.edit()
                .putString("LOCAL_SERVERS", new Gson().toJson(localServers))
                .apply();
        ServiceLocator.getSessionModel().setServers(localServers.serverUrls);
    }

    public void setLocalServers(List<String> localServers) {
        LocalServers list = new LocalServers(this);
        list.serverUrls = new ArrayList<>();
        list.serverUrls.addAll(localServers);
        prefs.edit()
                .putString("LOCAL_SERVERS", new Gson().toJson(list))
                .apply();
    }

    /**
     * The servers stored by a login or an organisation code, or null when none are stored.
     */
    public ArrayList<String> getLocalServers() {
        String json = prefs.getString("LOCAL_SERVERS", null);
        return (json == null) ? null : new Gson().fromJson(json, LocalServers.class).serverUrls;
    }

    public void setConnected(boolean connected) {
        prefs.edit()
                .putBoolean("connected", connected)
                .apply();
    }

    /**
     * The key is the current app version name. After an update to a new version name, the flag
     * reads false again until setFlag is called.
     */
    public boolean isFlagSet() {
        return prefs.getBoolean(AppUtils.getAppVersionName(), false);
    }

    public void setFlag(boolean params) {
        prefs.edit()
                .putBoolean(AppUtils.getAppVersionName(), params)
                .apply();
    }

    /**
     * True when either a device profile or an identity is stored; the device profile is read only
     * here.
     */
    public boolean isLoggedIn() {
        return getDeviceProfile() != null || getIdentity() != null;
    }

    public void setOther(String params) {
        prefs.edit()
                .putString("other", params)
                .apply();
    }

    public String getOther() {
        return prefs.getString("other", "driver");
    }

    public Long getOnBehalfWorkerId() {
        // A missing key and a stored 0 both read as 0, and both come back as null.
        long result = prefs.getLong("OnBehalfWorkerId", 0l);
        if (result == 0l) return null;
        return result;
    }

    public void setOnBehalfWorkerId(long value) {
        prefs.edit()
                .putLong("OnBehalfWorkerId", value)
                .apply();
    }

    public String getDriverPin() {
        return prefs.getString("driverPin", "");
    }

    public void setDriverPin(String params) {
        prefs.edit()
                .putString("driverPin", params)
                .apply();
    }


    public void setThisToken(String value) {
        prefs.edit()
                .putString("ThisToken", value)
                .apply();
    }

    public String getThisToken() {
        return prefs.getString("ThisToken", null);
    }

    /**
     * Kept in memory only; nothing here writes it to preferences.
     */
    private String lable;

    public void setLabel(String lable) {
        this.lable = lable;
    }

    // 0 Google API, 1 GPS provider, 2 auto
    public int getGpsType() {
        // With nothing stored this returns 0, the Google API.
        return prefs.getInt("GpsTipe", 0);
    }

    public void setGpsType(int value) {
        prefs.edit()
                .putInt("GpsTipe", value)
                .apply();
    }

    //определитель разового автоопределителя
    public boolean isAutoMethodGpsDefault() {
        // With nothing stored this returns false.
        return prefs.getBoolean("AutoMetodGpsTipeDefault", false);
    }

    public void setAutoMethodGpsDefault(boolean value) {
        prefs.edit()
                .putBoolean("AutoMetodGpsTipeDefault", value)
                .apply();
    }

    /**
     * The latest FCM token; null until one arrives.
     */
    public String getFcmToken() {
        return prefs.getString("FcmToken", null);
    }

    /**
     * Writes the key that getFcmToken reads, so a new token makes isFcmTokenPending true until
     * saveFcmToken receives that same value. Example: latest "b" and sent "a" is pending; after
     * saveFcmToken("b") it is not.
     */
    public void setPushToken(String token) {
        prefs.edit()
                .putString("FcmToken", token)
                .apply();
    }

    /**
     * Records the token the server has accepted.
     */
    public void saveFcmToken(String token) {
        prefs.edit()
                .putString("FcmTokenSent", token)
                .apply();
    }

    /**
     * True while the latest token differs from the one the server has accepted.
     */
    public boolean isFcmTokenPending() {
        String token = getFcmToken();
        // A null latest token is never pending; a token with nothing sent yet always is.
        return token != null && !token.equals(prefs.getString("FcmTokenSent", null));
    }

    /**
     * Whether the theme may follow day and night by itself. Defaults to true.
     */
    public boolean isAutoThemeAllowed() {
        return prefs.getBoolean("AutoThemeAllowed", true);
    }

    public int getMapStyle() {
        // With nothing stored this returns 0.
        return prefs.getInt("StyleMapsGoogle", 0);
    }

    public void setMapStyle(int value) {
        prefs.edit()
                .putInt("StyleMapsGoogle", value)
                .apply();
    }
}
