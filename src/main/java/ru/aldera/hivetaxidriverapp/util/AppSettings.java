/*
 * Wraps the private preferences file "preferences_drivers" in typed getters and setters, most
 * writing through apply() so the disk write happens asynchronously, and also holds a few values
 * kept only in memory. The constructor scans every ringtone the RingtoneManager cursor lists once,
 * keeping the Ringtone objects and their titles in two parallel arrays that the ringtone methods
 * and RingtoneStopTimer index by position. Window positions live as one Gson JSON map under a
 * single key, so each change loads, edits and rewrites the whole map. Theme choice combines the
 * stored theme mode with the auto-screen flag, which compares the clock against night bounds
 * filled lazily through SunTimeCalculator.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPosition;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPositions;

/**
 * Shared preferences and UI related functions
 */
public class AppSettings {

    /**
     * Same length and order as ringtones: index i is cursor position i, with an empty title where
     * the manager returned no Ringtone.
     */
    private String[] ringtoneTitles;
    private SharedPreferences prefs;
    private Ringtone[] ringtones;
    /**
     * Pending timer that will stop the last previewed ringtone; playRingtone cancels and replaces
     * it on each call.
     */
    private CountDownTimer ringtoneTimer;
    /**
     * Kept only in memory, so every new instance starts with false.
     */
    private boolean manualMode;

    /**
     * Night bounds in the HHMM form isNightTime builds (for example 2130 for 21:30); 0 means not
     * computed yet and makes the getters call SunTimeCalculator.
     */
    public int nightStart = 0;
    public int nightEnd = 0;
    /**
     * Package of the app the driver switched to (a navigator); the taximeter window is shown over
     * it. Read once and cleared by the work screen.
     */
    public String parentAppId;
    public String selectedLocale;

    public AppSettings(Context context) {
        ringtoneTitles = null;
        manualMode = false;
        RingtoneManager rm = new RingtoneManager(context);
        rm.setType(RingtoneManager.TYPE_ALL);
        Cursor cursor = rm.getCursor();
        // The cursor count fixes the size of both arrays; an empty cursor leaves them empty, and
        // every index lookup then falls back to "" or null.
        int notificationsNum = cursor.getCount();
        String[] titles = new String[notificationsNum];
        Ringtone[] rt = new Ringtone[notificationsNum];
        Ringtone r;
        for(int i = 0; i < notificationsNum; i++) {
            r = rm.getRingtone(i);
            rt[i] = r;
            titles[i] = (r!= null)? r.getTitle(context): "";
        }
        ringtoneTitles = titles;
        ringtones = rt;

        // Every preference method reads this field, so it must be set before any of them run.
        prefs = context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
    }

    /**
     * A missing key is filled with an empty map and saved at once, so later loads find valid JSON;
     * otherwise a fresh object is deserialized on each call, so edits count only after
     * saveWindowPositions.
     */
    private WindowPositions loadWindowPositions() {
        String prefValue = prefs.getString("w_t_s_pos_", null);
        if(prefValue == null) {
            WindowPositions nullPositions = new WindowPositions(new ArrayMap<String, WindowPosition>());
            saveWindowPositions(nullPositions);
            return nullPositions;
        }
        Gson gson = new Gson();

        return gson.fromJson(prefValue, WindowPositions.class);
    }

    private void saveWindowPositions(WindowPositions positions) {
        if(positions == null) return;

        Gson gson = new Gson();
        String prefValue = gson.toJson(positions);

        prefs.edit().putString("w_t_s_pos_", prefValue).apply();

    }

    /**
     * A null id is stored under "home". Positions for other ids are kept because the whole map is
     * loaded, changed and written back.
     */
    public void setWindowPosition(String id, WindowPosition position) {
        if(id == null) id = "home";
        WindowPositions positions = loadWindowPositions();
        ArrayMap<String, WindowPosition> hashMap =
                positions.getPositions();
        hashMap.put(id, position);
        saveWindowPositions(positions);
    }

    /**
     * An unknown id yields null; nothing is written to preferences here.
     */
    public WindowPosition getWindowPosition(String id) {
        ArrayMap<String, WindowPosition> positions =
                loadWindowPositions().getPositions();
        if(!positions.containsKey(id)) {
            positions.put(id, null);
        }
        return positions.get(id);
    }

    public boolean isManualMode() {
        return manualMode;
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
    }

    /**
     * With auto screen on, isNightTime alone decides (true gives AppTheme_Light); with it off,
     * stored mode 0 gives AppTheme_Light and any other value AppTheme_Dark.
     */
    public int getAppThemeRes() {
        boolean isDay = (isAutoScreen()) ? isNightTime() : getThemeMode() == 0;
        return isDay ? R.style.AppTheme_Light : R.style.AppTheme_Dark;
    }

    /**
     * Follows the stored mode only, even when auto screen is on.
     */
    public int getOrderDialogTheme() {
        return getThemeMode() == 0 ? R.style.OrderDialog : R.style.OrderDialogNight;
    }

    /**
     * Removes every key, window positions and locale included, so each getter falls back to its
     * default afterwards.
     */
    public void clearPreferences() {
        prefs.edit().clear().apply();
    }

    /**
     * Mode 0 is what isLightTheme and pickByTheme treat as the light theme; any other value
     * selects the night variants.
     */
    public int getThemeMode() {
        return prefs.getInt("theme_drivers_screen_item", 0);
    }

    private void setThemeMode(int mode) {
        prefs.edit().putInt("theme_drivers_screen_item", mode).apply();
    }

    /**
     * Takes the first entry of getLocales and maps "iq" to "en" and "bl" to "be"; an empty
     * language list would throw.
     */
    private String getDefaultLocale()
    {
        String[] locales = getLocales();
        if("iq".equals(locales[0])){
            return "en";
        }if ("bl".equals(locales[0])){
            //belarusian
            return "be";
        }
        return locales[0];
    }

    /**
     * Only the first "sys" entry is dropped, e.g. {"sys","ru","en"} gives {"ru","en"}; without one
     * the configured array itself is returned.
     */
    public String[] getLocales() {
        String[] org_locales = App.instance.settings.availableLanguages;
        //remove the system locale entry from the list
        for(int i = 0; i < org_locales.length; i++) {
            if("sys".equals(org_locales[i])) {
                List<String> list = Arrays.asList(org_locales);
                ArrayList<String> alist = new ArrayList<>(list);
                alist.remove(i);
                String[] new_locales = new String[alist.size()];
                return alist.toArray(new_locales);
            }
        }
        return org_locales;
    }

    public String getLocaleConfig() {
        // The default is worked out on every call, even when a value is stored, because Java
        // evaluates the argument first.
        return prefs.getString("locale_config", getDefaultLocale());
    }

    public void setLocaleConfig(String code) {
        setStringPref("locale_config", code);
    }

    /**
     * Names are shown in their own language: "kk" becomes "ru", so new
     * Locale("ru").getDisplayName(ru) gives "русский", capitalized to "Русский"; "my" and "iq"
     * show as English.
     */
    public String getLocaleDisplayName(String code) {
        if("sys".equals(code))
            return ServiceLocator.getContext().getResources().getString(
                    R.string.dc_system_local);

        // these locales are displayed by their Russian name
        String[] russianFallbacks = { "uz", "be", "kk", "uk", "am" };
        for(String fallback : russianFallbacks) {
            if(fallback.equals(code)) code = "ru";
        }
        if("my".equals(code)) {
            code = "en";
        }
        if("iq".equals(code)) {
            code = "en";
        }
        Locale locale = new Locale(code);
        return capitalize(locale.getDisplayName(locale));
    }

    private String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return "";
        }

        // Upper-cases only the first character, using the default locale; null or empty input
        // gives "".
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Indexes outside the scanned range give "" instead of throwing.
     */
    public String getRingtoneTitle(int position) {
        if(position < 0 || position >= ringtoneTitles.length){
            return "";
        }
            return ringtoneTitles[position];
    }

    /**
     * Cancels any earlier stop timer first, so only the newest one runs; for an index with a
     * Ringtone it schedules a stop after 5000 ms, with a 100 ms tick that does nothing.
     */
    public void playRingtone(int position) {
        if(ringtoneTimer != null) ringtoneTimer.cancel();
        Ringtone r = getRingtone(position);
        if(r == null) return;
        ringtoneTimer = new RingtoneStopTimer(this, 5000, 100, position);
        ringtoneTimer.start();
    }

    /**
     * Null both for an index out of range and for a slot where the manager returned no ringtone.
     */
    public Ringtone getRingtone(int position) {
        if(position < 0 || position >= ringtones.length){
            return null;
        }
        return ringtones[position];
    }

    /**
     * Decided by the stored mode only: mode 0 returns dayId, anything else nightId.
     */
    public int pickByTheme(int dayId, int nightId) {
        boolean isDay = isLightTheme();
        if(isDay) return dayId;
        return nightId;
    }

    public boolean isLightTheme() {
        return getThemeMode() == 0;
    }

    /**
     * Acts only when auto screen is on and the preference store allows auto theme. It writes mode
     * 0 when isNightTime is true and 1 otherwise, and returns true only when that changed the
     * stored mode.
     */
    public boolean updateAutoTheme() {
        boolean fixAutoTheme = (isAutoScreen()
                && ServiceLocator.getPreferenceStore().isAutoThemeAllowed());
        if(!fixAutoTheme) return false;
        if(isNightTime() && (getThemeMode() != 0)) {
            setThemeMode(0);
            return true;
        } else if(!isNightTime() && (getThemeMode() == 0)) {
            setThemeMode(1);
            return true;
        }
        return false;
    }

    private boolean isNightTime() {
        Calendar c = Calendar.getInstance();
        // Builds HHMM, e.g. 18:05 gives 1805. With nightStart 600 and nightEnd 1830 that is true;
        // both bounds themselves give false.
        int time = 100 * c.get(Calendar.HOUR_OF_DAY) + c.get(Calendar.MINUTE);
        return (time > getNightStart() && time < getNightEnd());
    }

    public boolean isAutoScreen() {
        return prefs.getBoolean("key_auto_screen", true);
    }

    public void setAutoScreen(boolean auto) {
        prefs.edit().putBoolean("key_auto_screen", auto).apply();
    }

    public String[] getRingtoneTitles() {
        return ringtoneTitles;
    }

    private int getNightStart() {
        // If updateSunTimes leaves the field at 0, the calculation runs again on every call.
        if (nightStart == 0) {
            new SunTimeCalculator().updateSunTimes();
        }
        return nightStart;
    }

    private int getNightEnd() {
        if (nightEnd == 0) {
            new SunTimeCalculator().updateSunTimes();
        }
        return nightEnd;
    }

    public int getIntPref(String key) {
        // A missing key gives -1.
        return prefs.getInt(key, -1);
    }

    public void setIntPref(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void setStringPref(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setBoolPref(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setFloatPref(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public boolean getBoolPref(String key) {
        // A missing key counts as true; getBoolPrefOrFalse is the variant that defaults to false.
        return prefs.getBoolean(key, true);
    }

    /**
     * Case-sensitive exact match against "OSM" (0) and "Google" (1), otherwise -1; a null value
     * throws.
     */
    public int indexOfMapProvider(String value) {
        String[] providers = { "OSM", "Google" };

        for(int i = 0; i < providers.length ; i++) {
            if(value.equals(providers[i])) return i;
        }

        return -1;
    }

    /**
     * idx must be 0 or 1; any other value, including -1 from indexOfMapProvider, throws
     * ArrayIndexOutOfBoundsException.
     */
    public String mapProviderName(int idx) {
        String[] providers = { "OSM", "Google" };

        return providers[idx];
    }

    public String getDefaultMapProvider() {
        // With "def_maps36" unset, the first configured map title decides, e.g. "Google" gives
        // index 1 and returns "Google".
        return mapProviderName(
                prefs.getInt("def_maps36",
                        indexOfMapProvider(App.instance.settings.mapTitleSourceArray[0])));
    }

    public int getDefaultMapIndex() {
        return prefs.getInt("def_maps36",
                indexOfMapProvider(App.instance.settings.mapTitleSourceArray[0]));
    }

    public int getNaviIndex() {
        // Without a stored index, the configured default navigator id is looked up in
        // R.array.navilistId, falling back to 0 when it is absent.
        return prefs.getInt("driversNaviVER1",
                naviIdIndex(App.instance.settings.defaultIdNavigator));
    }

    public void setNaviIndex(int idx) {
        prefs.edit().putInt("driversNaviVER1", idx).apply();
    }

    /**
     * Index of value in the navilistId resource array, or 0 when no entry matches.
     */
    private int naviIdIndex(String value) {

        String[] providers = App.instance.getResources().getStringArray(R.array.navilistId);

        for(int i = 0; i < providers.length ; i++) {
            if(value.equals(providers[i])) return i;
        }
        return 0;
    }

    public String getNaviId() {
        int navListId = getNaviIndex();
        String[] providers = App.instance.getResources().getStringArray(R.array.navilistId);
        // The stored index must lie within R.array.navilistId or this throws.
        return providers[navListId];
    }

    public float getTextSizeScale() {
        return prefs.getFloat("DefTextSize", 1.0f);
    }

    /**
     * Stored as Gson JSON of a LatLng; the returned Location uses the provider name "GPS" and
     * carries only latitude and longitude. Null when nothing has been stored.
     */
    public Location getLastLocation() {
        String lastLatLon =  prefs.getString("lastLocation", null);
        if(lastLatLon == null) return null;
        Gson gson = new Gson();
        LatLng ll = gson.fromJson(lastLatLon, LatLng.class);
        Location l = new Location("GPS");

        l.setLatitude(ll.latitude);
        l.setLongitude(ll.longitude);

        return l;
    }

    public float getSoundVolume() {

        return prefs.getFloat("getDefSoundValue", 1.0f);
    }

    public void setSoundVolume(float value) {
        prefs.edit().putFloat("getDefSoundValue", value).apply();
    }

    /**
     * Expects a value on the same clock as App.getEndTime, since hasRecentGpsPoint subtracts the
     * two; -1 marks no point.
     */
    public void setGpsPointTime(long time) {
        prefs.edit().putLong("EnabledGpsPointTime", time).apply();
    }

    /**
     * A stored id equal to taximeterId returns true without checking age. Otherwise a point time
     * of 1,000,000 with now 1,250,000 gives diff 250,000, under 300,000 ms (5 minutes), so the id
     * is stored and true returned; an older point resets the time to -1 and returns false.
     */
    public boolean hasRecentGpsPoint(String taximeterId) {
        String storedTaximeterId = prefs.getString("EnabledGpsPointTaximeterId", null);
        if(storedTaximeterId != null && storedTaximeterId.equals(taximeterId)) {
            return true;
        }
        long latestPointTime = prefs.getLong("EnabledGpsPointTime", -1);
        if(latestPointTime < 0) {
            return false;
        }
        long now = App.instance.getEndTime();
        long diff = now - latestPointTime;
        if (diff > 300000L) {
            setGpsPointTime(-1);
            return false;
        }
        if(taximeterId != null) {
            prefs.edit().putString("EnabledGpsPointTaximeterId", taximeterId).apply();
        }
        return true;
    }

    public void setYandexZoom(float zoom) {
        prefs.edit().putFloat("DefZoomYandex", zoom).apply();
    }

    public float getYandexZoom() {
        // Defaults to zoom 17 when unset, Google's to 16.
        return prefs.getFloat("DefZoomYandex",
                17.0f);
    }

    public void setGoogleZoom(float zoom) {
        prefs.edit().putFloat("DefZoomGoogle", zoom).apply();
    }

    public float getGoogleZoom() {
        return prefs.getFloat("DefZoomGoogle",
                16.0f);
    }

    /**
     * The driver's orders-discharging switch, kept while the taximeter runs.
     */
    public boolean isDischarging() {
        return prefs.getBoolean("isOrdersDischarging", false);
    }

    public void setDischarging(boolean value) {
        prefs.edit().putBoolean("isOrdersDischarging", value).apply();
    }

    public boolean getBoolPrefOrFalse(String key) {
        // Same as getBoolPref but a missing key counts as false.
        return prefs.getBoolean(key, false);
    }
}
