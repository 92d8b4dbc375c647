/*
 * Holds the shared start-up harness and end-to-end checks for the work screen. Before each test
 * the static server is replaced. work then replaces it again, stores the seed driver's identity
 * and secret, may grant location and storage permissions, launches the host and waits until
 * ActivityWork is in front and, with the grant, the socket reaches state 5. The lookup helpers
 * treat a missing or hidden fragment as not shown, and the other screen test classes reuse them
 * and work through static imports. The tests act on the activity or a service, then wait with
 * runUntil on fragment containers, server request counts or the front activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import net.uztaxi.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.crash.FCrashList;
import ru.aldera.hivetaxidriverapp.ui.menu.FOptionDrawer;
import ru.aldera.hivetaxidriverapp.ui.menu.FWorkMenu;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.push.FPushNews;
import ru.aldera.hivetaxidriverapp.ui.push.MyFirebaseInstanceIDService;
import ru.aldera.hivetaxidriverapp.ui.push.MyFirebaseMessagingService;
import ru.aldera.hivetaxidriverapp.ui.support.FSupport;
import ru.aldera.hivetaxidriverapp.ui.window.FUpdAppDialog;
import ru.aldera.hivetaxidriverapp.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class WorkScreenTest {
    /**
     * Read by the other test classes through static import, so each sees whichever server was
     * assigned last.
     */
    static FleetServer server;

    /** Each test gets the stand-in fresh from its seed state. */
    @Before
    public void freshServer() throws java.io.IOException {
        server = AppHost.server();
    }

    /** A cold start of the registered seed driver up to the authorised work screen. */
    static AppHost work(boolean grant) throws Exception {
        server = AppHost.server();
        // Building the host sets up this run's stores, so the identity and secret are written only
        // after it.
        AppHost host = new AppHost(server.hostPort());
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        host.launch();
        // State 5 is required only when the permissions were granted; without them only the work
        // screen is awaited, within 10 seconds.
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork
                && (!grant || ServiceLocator.getWsConnector().connectionState == 5), 10000));
        return host;
    }

    /**
     * Returns the fragment now in the container, or null; the front is cast to ActivityWork, so
     * any other front activity throws ClassCastException.
     */
    static Fragment in(AppHost host, int container) {
        return ((ActivityWork) host.front).getSupportFragmentManager().findFragmentById(container);
    }

    static boolean shows(AppHost host, int container, Class<?> type) {
        Fragment f = in(host, container);
        // isInstance is false for null, so an empty container counts as not shown, as does an
        // attached but hidden fragment.
        return type.isInstance(f) && !f.isHidden();
    }

    /** A news push (kind 2) from the Firebase stand-in. */
    static void newsPush() {
        // Carries only kind 2; the news itself comes from the server, where the tests add it with
        // addNews first.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("kind", "2")));
    }

    static void touch(View v) {
        // Down and up 50 ms apart at (1, 1) in the view's coordinates, dispatched as touch events
        // so the view's own touch handling runs, unlike performClick.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void startShowsOrdersDrawersAndTheNewsBanner() throws Exception {
        server.addNews("Airport queue", "The airport stand is open again.");
        AppHost host = work(true);
        newsPush();  // syncs the news, as the start does when the socket is already open

        // The banner may take up to 8 seconds; the orders tabs and option drawer must show beside
        // it, and App.running must be set.
        assertTrue(host.runUntil(() -> shows(host, R.id.work_new_news_fragment_container, NewNewsFragment.class), 8000));
        assertTrue(shows(host, R.id.work_top_fragment_container, FOrdersTabs.class));
        assertTrue(shows(host, R.id.work_option_drawer_container, FOptionDrawer.class));
        assertTrue(App.running);
        assertTrue(host.visibleTexts().contains("Airport queue"));
    }

    @Test
    public void refusedPermissionShowsSnackbarToAppSettings() throws Exception {
        AppHost host = work(false);
        // A condition that is never true just runs the looper for the full 300 ms.
        host.runUntil(() -> false, 300);

        assertTrue(host.visibleTexts().contains(host.front.getString(R.string.snackbar_mess_geo_location)));
        // Without location access App.running stays false, and the snackbar's action must start
        // the app details settings.
        assertFalse(App.running);
        host.front.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent settings;
        // Several activities may be started for result; the loop drops them until the settings
        // one, and fails rather than ending if none matches.
        do {
            settings = shadowOf(host.front).getNextStartedActivityForResult().intent;
        } while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(settings.getAction()));
    }

    @Test
    public void pushNotificationOpensPushCentreOverTheOrders() throws Exception {
        // Same stored identity and permissions as work, but nothing is launched before the push
        // arrives.
        AppHost host = new AppHost(server.hostPort());
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, String> data = new HashMap<>();
        data.put("text", "Shift bonus tonight");
        data.put("kind", "1");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification, which the kind 1 push must have produced.
        Notification note = shadowOf(nm).getAllNotifications().get(0);

        // Starts the host with the intent saved in the notification's content PendingIntent, as
        // tapping it would.
        host.start(shadowOf(note.contentIntent).getSavedIntent());

        // The push centre must open in the menu container while the orders tabs still show beneath
        // it.
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork
                && shows(host, R.id.item_menu_container, FPushNews.class)
                && shows(host, R.id.work_top_fragment_container, FOrdersTabs.class), 10000));
    }

    @Test
    public void backRemovesOneLayerPerPress() throws Exception {
        server.addNews("Fuel prices", "Fuel is cheaper at the north station.");
        AppHost host = work(true);
        newsPush();
        ActivityWork w = (ActivityWork) host.front;
        assertTrue(host.runUntil(() -> shows(host, R.id.work_new_news_fragment_container, NewNewsFragment.class), 5000));
        w.findViewById(R.id.work_open_slide_menu).performClick();
        host.runUntil(() -> shows(host, R.id.work_menu_fragment_container, FWorkMenu.class), 2000);
        touch(w.findViewById(R.id.m_support));
        AppUtils.initialized = false;
        // Posting this event must put FNewVersion in the alarm container with 2.0 in its text.
        App.instance.getBus().post(new BusNewVersionAvailable("2.0", false));
        assertTrue(host.runUntil(() -> shows(host, R.id.work_alarm_container, FNewVersion.class), 2000));
        assertTrue(host.visibleTexts().contains("2.0"));

        // Layers in the order Back must remove them, each paired by index with its container in
        // where: news banner first, new-version alarm last.
        Class<?>[] layers = {NewNewsFragment.class, FSupport.class, FWorkMenu.class, FNewVersion.class};
        int[] where = {R.id.work_new_news_fragment_container, R.id.item_menu_container,
                R.id.work_menu_fragment_container, R.id.work_alarm_container};
        for (int i = 0; i < layers.length; i++) {
            assertTrue(layers[i].getSimpleName(), shows(host, where[i], layers[i]));
            w.onBackPressed();
            // Each Back gets 100 ms of looper time before that layer is checked as gone.
            host.runUntil(() -> false, 100);
            assertFalse(layers[i].getSimpleName(), shows(host, where[i], layers[i]));
        }
        assertTrue(shows(host, R.id.work_top_fragment_container, FOrdersTabs.class));
        w.onBackPressed();  // on the orders list Back leaves the app
        assertTrue(host.runUntil(() -> host.front instanceof DummyActivity, 3000));
    }

    @Test
    public void workMenuOpensEachItemScreenAndExits() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        // items and screens are parallel arrays: each menu item must show its screen in the menu
        // container and close the menu.
        int[] items = {R.id.m_push, R.id.m_settings, R.id.m_info, R.id.m_crash};
        Class<?>[] screens = {FPushNews.class, FSettingsDrivers.class, FHiveInfo.class, FCrashList.class};
        for (int i = 0; i < items.length; i++) {
            w.findViewById(R.id.work_open_slide_menu).performClick();
            host.runUntil(() -> shows(host, R.id.work_menu_fragment_container, FWorkMenu.class), 2000);
            touch(w.findViewById(items[i]));
            // Copied into a local the lambda can capture, since i changes each pass and is not
            // effectively final.
            Class<?> screen = screens[i];
            assertTrue(screen.getSimpleName(), host.runUntil(() -> shows(host, R.id.item_menu_container, screen)
                    && !shows(host, R.id.work_menu_fragment_container, FWorkMenu.class), 2000));
        }
        w.findViewById(R.id.work_open_slide_menu).performClick();
        host.runUntil(() -> shows(host, R.id.work_menu_fragment_container, FWorkMenu.class), 2000);
        touch(w.findViewById(R.id.m_exit));
        assertTrue(host.runUntil(() -> host.front instanceof DummyActivity, 3000));
        // Exit lands on DummyActivity, finishes the work activity and clears App.running.
        assertTrue(w.isFinishing());
        assertFalse(App.running);
    }

    @Test
    public void callDrawerCallsTheDispatcherThenCoolsDown() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        int before = server.requestCount("Connect.withDispatcher");

        // Opens the options drawer and runs the looper 200 ms before the call icon is clicked.
        w.findViewById(R.id.work_open_options_button).performClick();
        host.runUntil(() -> false, 200);
        w.findViewById(R.id.option_call_disp_icon).performClick();

        // Exactly one dispatcher request must go out, after which the icon is disabled.
        assertTrue(host.runUntil(() -> server.requestCount("Connect.withDispatcher") == before + 1, 5000));
        assertFalse(w.findViewById(R.id.option_call_disp_icon).isEnabled());
    }

    /** FHome, the one other sender, has no entry point; the orders screen registers the token when it resumes. */
    @Test
    public void fcmTokenFromFirebaseIsRegisteredOnce() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        // The refresh comes while the work screen is already up and authorised.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        for (int i = 0; i < 2; i++) {  // to the radar and Back to the orders, twice
            w.openRadar();
            host.runUntil(() -> false, 200);
            w.onBackPressed();
            // Waits for a second registration, which must never come, so each pass normally runs
            // the full second.
            host.runUntil(() -> server.requestCount("App.registerFcm") > 1, 1000);
        }
        assertFalse(ServiceLocator.getPreferenceStore().isFcmTokenPending());
        // The token sent is the one FirebaseInstanceId now returns, and the pending flag is
        // cleared.
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                server.lastRequest("App.registerFcm").getAsJsonObject().get("token").getAsString());
        assertEquals(1, server.requestCount("App.registerFcm"));
    }

    /** A token pending at the start goes out once the session is authorised: the orders screen resumes before that. */
    @Test
    public void fcmTokenPendingAtTheStartIsRegisteredOnceAuthorised() throws Exception {
        new AppHost(server.hostPort());  // this run's stores, which the token goes to
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        AppHost host = work(true);
        // work's own wait does not cover the token, so the pending flag is awaited separately.
        assertTrue(host.runUntil(() -> !ServiceLocator.getPreferenceStore().isFcmTokenPending(), 5000));
        assertEquals(1, server.requestCount("App.registerFcm"));
        assertTrue(host.front instanceof ActivityWork);  // no error box
    }

    @Test
    public void newVersionErrorDownloadsTheUpdateAndStartsItsInstall() throws Exception {
        Properties build = new Properties();
        // The build's unit test config names the app's resource APK, whose bytes serve as the
        // update.
        build.load(getClass().getClassLoader().getResourceAsStream("com/android/tools/test_config.properties"));
        byte[] apk = Files.readAllBytes(Paths.get(build.getProperty("android_resource_apk")));
        // Returns the URL the server serves these bytes from.
        String url = server.publishUpdate("2.0", apk);
        AppHost host = new AppHost(server.hostPort());
        AppConfig stored = ServiceLocator.getPreferenceStore().getHashBC();
        stored.updServerApp = url;  // the stored config points the download at this machine
        ServiceLocator.getPreferenceStore().setHashBC(stored);
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Reports external storage as mounted for the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        host.launch();

        // The forced-update alarm must show at start with the force-update text.
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork && shows(host, R.id.work_alarm_container, FNewVersion.class), 10000));
        assertTrue(host.visibleTexts().contains(host.front.getString(R.string.alarm_force_update)));
        host.front.findViewById(R.id.alarm_newversion_openmarket).performClick();
        assertTrue(host.runUntil(() -> shows(host, R.id.work_dialog_container, FUpdAppDialog.class), 2000));
        // The device's package parser reads the download as this app signed with the same key.
        Signature key = new Signature("0a1b2c3d");
        PackageInfo archive = new PackageInfo();
        archive.packageName = host.front.getPackageName();
        archive.signatures = new Signature[]{key};
        shadowOf(host.front.getPackageManager()).getInternalMutablePackageInfo(archive.packageName).signatures = archive.signatures;
        shadowOf(host.front.getPackageManager()).setPackageArchiveInfo(AppUtils.getUploadPath(), archive);
        host.front.findViewById(R.id.dialog_links).performClick();

        // Waits for an install-package intent among the host's outside intents, then checks that
        // all the APK bytes were written and fetched once.
        assertTrue(host.runUntil(() -> host.outside.stream().anyMatch(i -> Intent.ACTION_INSTALL_PACKAGE.equals(i.getAction())), 10000));
        assertEquals(apk.length, new File(AppUtils.getUploadPath()).length());
        assertEquals(1, server.requestCount("/update/driver.apk"));
    }

    @Test
    public void serverErrorShowsCrashBoxAndIsListed() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        w.openStandSelect();
        assertTrue(host.runUntil(() -> w.findViewById(R.id.ss_list) != null
                && ((android.view.ViewGroup) w.findViewById(R.id.ss_list)).getChildCount() > 1, 5000));
        // "Not at a stand" while in no queue: the server refuses.
        ((android.view.ViewGroup) w.findViewById(R.id.ss_list)).getChildAt(0).performClick();

        // The refusal brings ACrashBox to the front with the server's message.
        assertTrue(host.runUntil(() -> host.front instanceof ACrashBox, 5000));
        assertTrue(host.visibleTexts().contains("Not in a stand queue"));
        w.showCrashList();
        host.runUntil(() -> false, 200);
        // The message must also be the first row of the crash list, read as the first child of the
        // first child of the fragment's root view.
        View rows = ((android.view.ViewGroup) w.getSupportFragmentManager().findFragmentById(R.id.item_menu_container).getView()).getChildAt(0);
        assertTrue(((android.widget.TextView) ((android.view.ViewGroup) rows).getChildAt(0)).getText().toString().contains("Not in a stand queue"));
    }
}
