package ru.aldera.hivetaxidriverapp.gps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.uztaxi.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FFakeGPS;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;

/** Job: the device's fixes reach the server, filtered and throttled; a lost fix switches provider, then raises the alarm. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /** A registered driver at work, with location granted; the services run. */
    public static AppHost driverAtWork(AppHost host) throws Exception {
        asDriver(host).launch();
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork && ServiceLocator.getWsConnector().connectionState == 5, 20000));
        return host;
    }

    static AppHost asDriver(AppHost host) {
        host.runServices = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        return host;
    }

    public static Location at(double lat, double lon, float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(accuracy);
        return l;
    }

    /** The GPS reports the fix 5 s (the interval the app asks for) after the last. */
    public static void fix(Location l) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
    }

    @After
    public void endShift() throws Exception {
        AppHost.server().endShift();
    }

    @Test
    public void fixesOnShiftReachServerFilteredAndAtMostEvery10s() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = driverAtWork(new AppHost(server.hostPort()));
        int sent = server.requestCount("Location.send");
        // Off shift no position is sent.
        fix(at(41.30, 69.20, 10));
        host.runUntil(() -> false, 300);
        assertEquals(sent, server.requestCount("Location.send"));

        server.beginShift(11);
        assertTrue(host.runUntil(() -> ServiceLocator.getSettingsStore().state == 1, 5000));
        // Play services are missing here, so the classic provider is chosen.
        assertTrue(App.instance.getLocationSource() instanceof ClassicGpsProvider);
        fix(at(0, 69.21, 10));
        fix(at(41.31, 69.22, 80));
        fix(at(41.32, 69.28, 10));
        assertTrue(host.runUntil(() -> server.requestCount("Location.send") == sent + 1, 5000));
        JsonObject p = server.lastRequest("Location.send").getAsJsonObject();
        assertEquals(41.32, p.get("lat").getAsDouble(), 1e-9);
        assertEquals(69.28, p.get("lon").getAsDouble(), 1e-9);
        assertTrue(ServiceLocator.getGpsTracker().lastTick > 0);

        // Within 10 s of the app's clock the next fix is kept but not sent; 10 s later it is.
        fix(at(41.33, 69.29, 10));
        host.runUntil(() -> false, 300);
        assertEquals(sent + 1, server.requestCount("Location.send"));
        assertEquals(41.33, App.instance.getLocationSource().getLocation().getLatitude(), 1e-9);
        App.instance.setStartTime(App.instance.getStartTime() + 10000);
        fix(at(41.34, 69.30, 10));
        assertTrue(host.runUntil(() -> server.requestCount("Location.send") == sent + 2, 5000));

        // A mock fix is dropped and the driver is told.
        Location mock = at(41.5, 69.5, 5);
        mock.setMock(true);
        App.instance.setStartTime(App.instance.getStartTime() + 10000);
        fix(mock);
        ActivityWork work = (ActivityWork) host.front;
        assertTrue(host.runUntil(() -> work.getSupportFragmentManager().findFragmentById(R.id.work_dialog_container) instanceof FFakeGPS, 5000));
        assertEquals(sent + 2, server.requestCount("Location.send"));
        assertEquals(41.34, App.instance.getLocationSource().getLocation().getLatitude(), 1e-9);
    }

    @Test
    public void noFixFor30TicksSwitchesProviderAndSeventhStallRaisesAlarm() throws Exception {
        AppHost host = driverAtWork(new AppHost(AppHost.server().hostPort()));
        ServiceLocator.getPreferenceStore().setGpsType(0);
        GpsStatusTracker tracker = ServiceLocator.getGpsTracker();
        // The clock's ticks (BusUPDSeconds) with no fix: each 30th switches provider.
        while (tracker.restartCount < 1) App.instance.getBus().post(new BusUPDSeconds());
        assertEquals(1, ServiceLocator.getPreferenceStore().getGpsType());
        assertEquals(1, tracker.localErrorCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(App.instance.getLocationSource() instanceof ClassicGpsProvider);
        while (tracker.restartCount < 2) App.instance.getBus().post(new BusUPDSeconds());
        assertEquals(0, ServiceLocator.getPreferenceStore().getGpsType());
        assertEquals(1, tracker.serviceErrorCount);

        while (tracker.restartCount < 7) App.instance.getBus().post(new BusUPDSeconds());
        App.instance.getBus().post(new BusUPDSeconds());
        assertTrue(host.runUntil(() -> host.front instanceof ACrashBox, 5000));
        assertTrue(host.visibleTexts().contains(RuntimeEnvironment.getApplication().getString(R.string.es_title_err_gps)));
    }

    static String text(AppHost host, int id) { return ((TextView) host.front.findViewById(id)).getText().toString(); }

    /** Runs the app with the device's clock moving as the real one; the drawer's frames run only that far. */
    static boolean frames(AppHost host, BooleanSupplier done) throws InterruptedException {
        return host.runClocked(done, 20000);
    }

    @Test
    public void gpsDrawerShowsFixSendTimeAndCountersAndTheChoiceSticks() throws Exception {
        // The status icon pulses until a good fix: its frames run only as far as the clock is moved.
        ShadowChoreographer.setPaused(true);
        FleetServer server = AppHost.server();
        AppHost host = new AppHost(server.hostPort());
        // The drawer of the GPS monitor is there where the config asks for it.
        AppConfig config = ServiceLocator.getPreferenceStore().getHashBC();
        config.isVisibleMonitorGps = true;
        ServiceLocator.getPreferenceStore().setHashBC(config);
        asDriver(host).launch();
        assertTrue(frames(host, () -> host.front instanceof ActivityWork && ServiceLocator.getWsConnector().connectionState == 5));
        host.front.findViewById(R.id.fg_gps).performClick();
        assertEquals(1, ServiceLocator.getPreferenceStore().getGpsType());

        server.beginShift(11);
        assertTrue(frames(host, () -> ServiceLocator.getSettingsStore().state == 1));
        int sent = server.requestCount("Location.send");
        fix(at(41.32, 69.28, 12.5f));
        assertTrue(frames(host, () -> server.requestCount("Location.send") == sent + 1));
        assertEquals("GPS", text(host, R.id.fg_title));
        assertEquals("41.32", text(host, R.id.fg_lat));
        assertEquals("69.28", text(host, R.id.fg_lon));
        assertEquals("13 m", text(host, R.id.fg_accur));
        assertEquals(ServiceLocator.getSettingsStore().config.formatTimeOfDay(ServiceLocator.getGpsTracker().lastTick),
                text(host, R.id.fg_monitor_time_server_gps));

        // 30 ticks without a fix: the provider switches, the counters count it, the choice follows.
        App.instance.setStartTime(App.instance.getStartTime() + 60000);
        GpsStatusTracker tracker = ServiceLocator.getGpsTracker();
        while (tracker.restartCount < 1) App.instance.getBus().post(new BusUPDSeconds());
        assertEquals("1", text(host, R.id.fg_monitor_timeout_count));
        assertEquals("1", text(host, R.id.fg_monitor_timeout_current_gps));
        assertEquals("0", text(host, R.id.fg_monitor_timeout_current_google));
        assertEquals(R.id.fg_google, ((RadioGroup) host.front.findViewById(R.id.fg_gps_radio_group)).getCheckedRadioButtonId());

        // Auto, once chosen, is what the drawer shows when the work screen sets it up again.
        host.front.findViewById(R.id.fg_auto_gps).performClick();
        ((ActivityWork) host.front).getSupportFragmentManager().beginTransaction()
                .replace(R.id.work_navigation_drawer_container, FGPSDrawer.newInstance()).commitNow();
        assertEquals(R.id.fg_auto_gps, ((RadioGroup) host.front.findViewById(R.id.fg_gps_radio_group)).getCheckedRadioButtonId());
    }
}
