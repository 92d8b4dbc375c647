package ru.aldera.hivetaxidriverapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;

/**
 * The host's part for the start example and the tests: the fleet server stand-in on this machine,
 * the stored config pointing the app at it, and Android's own work of launching each activity the
 * app starts and running the main looper.
 */
final class AppHost {
    private static FleetServer server;
    Activity front;

    static {
        // Before the app's first HTTPS call: the device's CA store is the host's part.
        FleetServer.trustCertificate();
    }

    static FleetServer server() throws IOException {
        if (server == null) {
            server = FleetServer.start();
        }
        return server;
    }

    /**
     * A cold start: the app's static singletons start empty, as in a new process (Robolectric keeps
     * them between tests), and the stored config (HashBC), which the app reads when its config
     * download fails, points at the given servers.
     */
    AppHost(String... hostPorts) throws IllegalAccessException {
        for (Field field : ServiceLocator.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        ServiceLocator.setContext(RuntimeEnvironment.getApplication());
        App.running = false;
        AppConfig config = new AppConfig();
        config.localServers = hostPorts;
        ServiceLocator.getPreferenceStore().setHashBC(config);
    }

    /** Starts the launcher activity from the manifest, as the device's launcher does. */
    AppHost launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    AppHost start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            front = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** Runs the main looper, launching each activity the app starts, until done() or the time runs out. */
    boolean runUntil(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts a person sees on the front activity. */
    List<String> visibleTexts() {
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
