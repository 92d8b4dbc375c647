package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.network.WSConnector;

/**
 * The host's part for the start example and the tests: the fleet server stand-in on this machine,
 * the stored config pointing the app at it, and Android's own work of launching each activity the
 * app starts and running the main looper.
 */
public final class AppHost {
    private static FleetServer server;
    private static Object serverApp;
    public Activity front;
    /** The activities started and not yet destroyed, oldest first. */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;
    /** When set, runUntil also runs the services the app starts and stops (opt-in for now). */
    public boolean runServices;
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The started intents for other apps (store, installer, dialer …), which no activity here answers. */
    public final List<Intent> outside = new ArrayList<>();

    static {
        // Before the app's first HTTPS call: the device's CA store is the host's part.
        FleetServer.trustCertificate();
    }

    /** The stand-in for this test: each test (a new Application) gets one fresh from its seed state. */
    public static FleetServer server() throws IOException {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                // The last test's socket ends with its process, before its server goes: seeing the
                // server go, it would reconnect into this test's app.
                closeLastSocket();
                server.stop();
            }
            server = FleetServer.start();
            serverApp = RuntimeEnvironment.getApplication();
        }
        return server;
    }

    private static void closeLastSocket() {
        for (Field field : ServiceLocator.class.getDeclaredFields()) {
            try {
                field.setAccessible(true);
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) instanceof WSConnector) {
                    WSConnector last = (WSConnector) field.get(null);
                    last.close();
                    // So do its replies read after the last test ended, still queued for the main
                    // looper; a reply being read as it closed is given a moment to be queued first.
                    Thread.sleep(50);
                    Field mainHandler = WSConnector.class.getDeclaredField("mainHandler");
                    mainHandler.setAccessible(true);
                    ((Handler) mainHandler.get(last)).removeCallbacksAndMessages(null);
                }
            } catch (IllegalAccessException | NoSuchFieldException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap, then the main looper runs as on a device (the click debouncer re-enables itself there). */
    public static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A cold start: the app's static singletons start empty, as in a new process (Robolectric keeps
     * them between tests), and the stored config (HashBC), which the app reads when its config
     * download fails, points at the given servers.
     */
    public AppHost(String... hostPorts) throws IllegalAccessException {
        // The last test's socket ends with its process: it must not reconnect into this one.
        closeLastSocket();
        for (Field field : ServiceLocator.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                if (field.get(null) instanceof ru.aldera.hivetaxidriverapp.util.DriverTracker) {
                    // So does its 1 s clock (a Timer thread): it must not tick into this one.
                    try {
                        ((ru.aldera.hivetaxidriverapp.util.DriverTracker) field.get(null)).stop();
                    } catch (NullPointerException notStarted) {
                        // stop() needs a started clock.
                    }
                }
                field.set(null, null);
            }
        }
        ServiceLocator.setContext(RuntimeEnvironment.getApplication());
        App.running = false;
        ru.aldera.hivetaxidriverapp.util.AppUtils.initialized = false;
        ru.aldera.hivetaxidriverapp.util.AppUtils.defaultLabel = null;
        AppConfig config = new AppConfig();
        config.localServers = hostPorts;
        // This fleet's drivers start with an outside navigator (the first of the list), not the built-in map ("xxx").
        config.defaultIdNavigator = "com.waze";
        ServiceLocator.getPreferenceStore().setHashBC(config);
    }

    /** Starts the launcher activity from the manifest, as the device's launcher does. */
    public AppHost launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    public AppHost start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // A singleTop activity already in front gets the intent in onNewIntent, as on a device.
            if (front != null && front.getClass() == type && !front.isFinishing()
                    && (front.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
                Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
                onNewIntent.setAccessible(true);
                onNewIntent.invoke(front, intent);
                return this;
            }
            activities.add(Robolectric.buildActivity(type, intent).setup());
            front = activities.get(activities.size() - 1).get();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Runs the main looper, launching each activity the app starts, until done() or the time runs out. */
    public boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity caller = front;
                ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
                start(next);
                // One started for a result that ends at once hands the result back to its caller, which comes to the front again.
                if (forResult != null && forResult.intent.filterEquals(next) && front != caller && front.isFinishing()) {
                    shadowOf(caller).receiveResult(next, shadowOf(front).getResultCode(), shadowOf(front).getResultIntent());
                    front = caller;
                }
            } else if (next != null) {
                outside.add(next);
            }
            destroyFinished();
            answerPermissions();
            if (runServices) {
                runServices();
            }
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** As runUntil, with the device's clock moving as the real one (delayed work, the app's timers, animation frames). */
    public boolean runClocked(BooleanSupplier done, long millis) throws InterruptedException {
        long[] last = {System.currentTimeMillis()};
        return runUntil(() -> {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            return done.getAsBoolean();
        }, millis);
    }

    /** Destroys each activity that has finished, as Android does; the one under a finished front comes to the front. */
    private void destroyFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                controller.close();
            }
        }
        if (front.isFinishing() && !activities.isEmpty()) {
            front = activities.get(activities.size() - 1).get();
        }
    }

    /** Answers the front activity's permission request once, as the system does: granted where the app holds it. */
    private void answerPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(front).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = front.checkSelfPermission(request.requestedPermissions[i]);
        }
        front.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Creates each service the app started (once) and hands it the start; destroys each it stopped. */
    private void runServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            try {
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.get(name).withIntent(intent).startCommand(0, 1);
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
            if (stopped != null) {
                stopped.destroy();
            }
        }
    }

    /** The texts a person sees on the front activity. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(front.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    void screenshot(File file) throws IOException {
        View root = front.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
