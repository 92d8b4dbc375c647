/*
 * Application singleton holding the driver app's global state: the static instance, the running
 * flag, the event bus, settings, the GPS database helper and the current location provider.
 * onCreate records the system locale, binds ServiceLocator to the application context and
 * initialises Crashlytics, Calligraphy and Joda time. startWork brings a work session up (wake
 * lock, EmptyService, socket connect, cache start, deferred controller task) and then starts
 * location. stopWork and shutdownWork undo those steps and act only while running is true. The
 * location provider is chosen lazily between Google and platform sources, and each method that
 * switches or schedules location first pauses the current provider.
 */
package ru.aldera.hivetaxidriverapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatDelegate;
import android.widget.Toast;

import com.badoo.mobile.util.WeakHandler;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;
import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.data.Builder;
import ru.aldera.hivetaxidriverapp.data.CountryCodes;
import ru.aldera.hivetaxidriverapp.database.GpsDatabaseHelper;
import ru.aldera.hivetaxidriverapp.gps.ClassicGpsProvider;
import ru.aldera.hivetaxidriverapp.gps.GoogleGpsProvider;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.util.LocaleManager;
import ru.aldera.hivetaxidriverapp.util.NotificationHelper;
import ru.aldera.hivetaxidriverapp.util.SoundPlayer;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends MultiDexApplication {

    /**
     * Assigned in the constructor, so it exists before onCreate runs; other classes reach the app
     * through it.
     */
    public static App instance;
    public static int sessionCount = 0;
    /**
     * Becomes true only at the end of startWork and false in stopWork or shutdownWork; the
     * location and dispatch methods return early while it is false.
     */
    public static boolean running = false;
    public static boolean DEBUG_ENABLED = false;

    public ArrayList<NavItem> installedApps;

    public boolean ready = false;
    public boolean online;
    public boolean active;

    public boolean initialized = false;
    public boolean reconnectRequested = true;
    /**
     * Session start and end times; zero means unset, in which case the getters return the current
     * time instead.
     */
    private long start = 0, end = 0;

    /**
     * Main-looper handler used for the 2 s location tasks and the 200 ms deferred controller task.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    public AppConfig settings = new AppConfig();
    private final GpsDatabaseHelper dataBridge = new GpsDatabaseHelper(this);
    private HiveBus bus = new HiveBus();

    private PowerManager.WakeLock wakeLock;
    private final GoogleGpsProvider googlePlatformLocation;
    private final ClassicGpsProvider platformLocation;
    private LocationProvider locationSource;
    /**
     * Its hint holds the device language code, which is used whenever the saved locale is "sys".
     */
    private Builder localeConfig;

    public App() {
        instance = this;
        googlePlatformLocation = new GoogleGpsProvider();
        platformLocation = new ClassicGpsProvider();
    }

    /**
     * Recreates the bus if the field is ever null, so callers never receive null.
     */
    public HiveBus getBus() {
        if (bus == null)
            bus = new HiveBus();
        return bus;
    }

    public GpsDatabaseHelper getDataBridge() {
        return dataBridge;
    }

    // onCreate
    // #################################################################################################################################

    @Override
    public void onCreate() {
        // initLocale runs before anything in the app calls Locale.setDefault, so localeConfig
        // captures the device's own language.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initLocale();
        super.onCreate();
        // ServiceLocator must have the context before initLibraries, which reads the preference
        // store through it.
        ServiceLocator.setContext(getApplicationContext());
        initLibraries();
    }

    private void initLibraries() {
        // On Android N and later, installs a VM policy built with no detections enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        Fabric.with(this, new Crashlytics());
        // Tags crash reports with the stored identity only when one exists.
        String key = ServiceLocator.getPreferenceStore().getIdentity();
        if (key != null) {
            Crashlytics.getInstance().core.setUserIdentifier(key);
        }

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        JodaTimeAndroid.init(this);
    }

    private void initLocale() {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        this.localeConfig = new Builder()
                .setValue(getResources().getString(R.string.dc_system_local))
                .setLabel(locale.getDisplayLanguage())
                .setHint(lang);
    }

    /**
     * Applies the resolved language twice: first through LocaleManager, then by setting the JVM
     * default locale and updating the resources configuration.
     */
    public void applyLocale() {
        // Update custom locale
        String lang = resolveLocale();
        LocaleManager.setLocale(new Locale(lang));
        LocaleManager.applyLocale(this, getBaseContext().getResources().getConfiguration());

        // Force update system locale
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = getResources().getConfiguration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Unlike applyLocale, updates only the base context resources, using a fresh Configuration
     * that carries just the locale.
     */
    public void updateBaseLocale() {
        String lang = resolveLocale();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Example: a saved "sys" on a device whose language is "ru" yields "ru" if CountryCodes
     * supports it, and "en" otherwise. Any unsupported saved code also falls back to "en".
     */
    private String resolveLocale() {
        String lang = ServiceLocator.getFileStore().getLocaleConfig();
        if ("sys".equals(lang)) {
            lang = localeConfig.hint;
        }
        if (!CountryCodes.isSupportedLanguage(lang)) {
            lang = "en";
        }
        return lang;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    // Actual event handlers
    // #################################################################################################################################

    public void dispatchAction(int params) {
        // Maps the GPS type setting to a start mode. 0 schedules AppCheckTask and 1 schedules
        // AppInitTask, each after 2 s. Other values, or a stopped app, do nothing.
        if (!running) {
            return;
        }

        switch (params) {
            case 0:
                startLocationDelayed();
                break;
            case 1:
                restartLocation();
                break;
        }
    }

    // User location lifecycle
    // ##########################################################################################

    public synchronized void restartLocation() {
        // The pause happens even when stopped; the delayed AppInitTask is posted only while
        // running.
        pauseLocation();
        if (!running) {
            return;
        }
        handler.postDelayed(new AppInitTask(this), 2000l);
    }

    /**
     * Pauses any current provider, then starts the platform GPS provider and records it as the
     * current source, but only while running.
     */
    final void useSystemLocation() {
        pauseLocation();
        if (!running) {
            return;
        }
        platformLocation.start(getApplicationContext());
        locationSource = platformLocation;
    }

    /**
     * Same as useSystemLocation, but with the Google provider.
     */
    final void useGoogleLocation() {
        pauseLocation();
        if (!running) {
            return;
        }
        googlePlatformLocation.start(getApplicationContext());
        locationSource = googlePlatformLocation;
    }

    public void startLocationDelayed() {
        pauseLocation();
        if (!running) {
            return;
        }
        handler.postDelayed(new AppCheckTask(this), 2000l);
    }

    /**
     * Shows a short toast when Play services are unavailable; the result decides whether the
     * Google provider may be used.
     */
    public boolean checkPlayServices() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int resultCode = api.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            Toast.makeText(getApplicationContext(), R.string.fg_error_google, Toast.LENGTH_SHORT).show();
        }
        return resultCode == ConnectionResult.SUCCESS;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the app's custom locale to every new configuration.
        LocaleManager.applyLocale(this, newConfig);
    }

    public LocationProvider getLocationSource() {
        // Returns null while stopped. Otherwise it picks a provider once and caches it: platform
        // when Play services are missing, Google when the GPS type is 0, and platform for any
        // other type. Example: type 1 with Play services present gives the platform provider.
        if (!running) {
            return null;
        }
        if (locationSource == null) {
            // If Google Play Services doesn't exist on device or some problem occured - use System location
            if (!checkPlayServices()) {
                useSystemLocation();
                return locationSource;
            }
            boolean isSystemLocation = ServiceLocator.getPreferenceStore().getGpsType() != 0;
            if (!isSystemLocation) useGoogleLocation();
            else useSystemLocation();
        }

        return locationSource;
    }

    public void pauseLocation() {
        if (locationSource != null) {
            locationSource.pause();
        }
    }

    /**
     * Calls stop() on the current provider, if any; both teardown methods use it to end location
     * updates.
     */
    public void resumeLocation() {
        if (locationSource != null) {
            locationSource.stop();
        }
    }

    // Shutdown app
    // ##########################################################################################

    public void shutdownWork() {
        // Full teardown. Unlike stopWork, it also sets reconnectRequested and clears the start/end
        // times and installedApps. The GPS tracker and provider stop before the socket closes and
        // EmptyService stops, and running turns false only near the end.
        if (!running) {
            return;
        }
        reconnectRequested = true;
        ServiceLocator.getWsConnector().setDelayMillisReconnect(200);
        ServiceLocator.stopGpsTracker();
        resumeLocation();
        start = 0;
        end = 0;
        installedApps = null;
        SoundPlayer soundPlayer = ServiceLocator.getProfileStore();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        ServiceLocator.getWsConnector().close();
        stopService(new Intent(App.this, EmptyService.class));
        // A timed wake lock may already have expired, and releasing it then throws; that exception
        // is swallowed here.
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception e) {
            // ignored
        }
        NotificationHelper.cancelAllNotifications();
        sessionCount = 0;
        running = false;
        ServiceLocator.getCacheStore().stop();
        ServiceLocator.getSettingsStore().orderRepository.reset();
        ServiceLocator.stopGpsTracker();
        // Cleared so the next getLocationSource call chooses a provider afresh.
        locationSource = null;
    }

    /**
     * Same teardown as shutdownWork, but it keeps reconnectRequested, the session times and
     * installedApps.
     */
    public void stopWork() {
        if (!running) {
            return;
        }
        ServiceLocator.getWsConnector().setDelayMillisReconnect(200);
        ServiceLocator.stopGpsTracker();
        resumeLocation();
        SoundPlayer soundPlayer = ServiceLocator.getProfileStore();
        if (soundPlayer != null) {
            soundPlayer.release();
        }
        ServiceLocator.getWsConnector().close();
        stopService(new Intent(App.this, EmptyService.class));
        try {
            if (wakeLock != null) {
                wakeLock.release();
            }
        } catch (Exception e) {
            // ignored
        }
        NotificationHelper.cancelAllNotifications();
        sessionCount = 0;
        running = false;
        ServiceLocator.getCacheStore().stop();
        ServiceLocator.getSettingsStore().orderRepository.reset();
        ServiceLocator.stopGpsTracker();
        locationSource = null;
    }

    @SuppressLint("InvalidWakeLockTag")
    public void startWork() {
        // Does nothing if a session is already running, so repeated calls do not take a second
        // wake lock or start the service twice.
        if (running) {
            return;
        }
        ServiceLocator.getWsConnector().setDelayMillisReconnect(200);
        applyLocale();

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "HIVE DRIVER LOCK");
        }

        if (wakeLock != null) {
            // The partial wake lock expires on its own after 10 minutes (600000 ms) rather than
            // lasting for the whole session.
            wakeLock.acquire(10 * 60 * 1000L /*10 минут*/);
        }

        // An intent without extras makes EmptyService take its foreground-notification path.
        startService(new Intent(App.this, EmptyService.class));
        ServiceLocator.getWsConnector().connect();
        ServiceLocator.getCacheStore().start();
        // DeferredControllerTask runs 200 ms later on the main looper.
        handler.postDelayed(new DeferredControllerTask(App.this), 200l);

        // Set only after every start step has been issued, so checks on running during these steps
        // still see the app as stopped. The location start comes after it, as dispatchAction needs it.
        running = true;
        int locationType = ServiceLocator.getPreferenceStore().getGpsType();
        dispatchAction(locationType);
    }

    public long getStartTime() {
        return start == 0 ? System.currentTimeMillis() : start;
    }

    public void setStartTime(long start) {
        this.start = start;
    }

    public long getEndTime() {
        return end == 0 ? System.currentTimeMillis() : end;
    }

    public void setEndTime(long end) {
        this.end = end;
    }
}
