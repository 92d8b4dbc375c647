package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.V3FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.V3FOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.V3FTaximetr;
import ru.aldera.hivetaxidriverapp.ui.order.V3FinishOrderEdit;

/** Jobs: carrying out an assigned order, from the app's start to its completion. */
@RunWith(RobolectricTestRunner.class)
public class OrderWorkTest {
    static final double PICKUP_LAT = 41.3111, PICKUP_LNG = 69.2797;
    FleetServer server;
    AppHost host;

    Fragment fragment(int container) {
        return ((ActivityWork) host.front).getSupportFragmentManager().findFragmentById(container);
    }

    Fragment info() { return fragment(R.id.work_info_fragment_container); }

    /** A GPS fix through the device's location manager, 5 s after the last (the app asks for no more). */
    static void fix(double lat, double lng) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /** Runs the app with the device's clock moving as the real one (delayed work; the app's 1 s ticks come from a Timer thread). */
    boolean run(BooleanSupplier done, long millis) throws InterruptedException {
        long[] last = {System.currentTimeMillis()};
        return host.runUntil(() -> {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last[0]));
            last[0] = now;
            return done.getAsBoolean();
        }, millis);
    }

    /** Presses the button as a driver does until the done() holds (the screen locks its buttons for some seconds). */
    boolean press(int id, BooleanSupplier done) throws InterruptedException {
        return run(() -> {
            if (host.front.findViewById(id) != null) host.front.findViewById(id).performClick();
            return done.getAsBoolean();
        }, 15000);
    }

    void click(int id) { host.front.findViewById(id).performClick(); }

    /** The seed driver on shift starts the app; an order from the pickup to Chorsu is assigned to him. */
    long assignedOrder() throws Exception {
        server = AppHost.server();
        if (server.shift() == null) server.beginShift(11);
        host = new AppHost(server.hostPort());
        // A new process: no taximeter runners in memory (the stored ones come back through the app).
        java.lang.reflect.Field meters = TaximeterManager.class.getDeclaredField("instance");
        meters.setAccessible(true);
        meters.set(null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        host.launch();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(run(() -> host.front instanceof ActivityWork && ServiceLocator.getWsConnector().connectionState == 5
                && ServiceLocator.getSettingsStore().state == 1 && !shadowOf(lm).getLocationUpdateListeners().isEmpty(), 20000));
        long id = server.dispatchOrder("Amir Temur", "Chorsu", 15000);
        server.assignOrder(id);
        assertTrue(run(() -> info() instanceof V3FOrderWork, 8000));
        assertTrue(host.visibleTexts().contains("Amir Temur Avenue, 1"));
        return id;
    }

    int status(long id) { return server.orderJson(id).get("status").getAsInt(); }

    @Test
    public void arriveReportDelayDriveReestimateCorrectAndComplete() throws Exception {
        long id = assignedOrder();

        // Late arrival: the minutes come from the button.
        click(R.id.order_set_time_delay);
        assertTrue(run(() -> info() instanceof FOrderLateArrival, 3000));
        click(R.id.button_delay_ten);
        assertTrue(run(() -> info() instanceof V3FOrderWork, 5000));
        assertEquals(10, server.lastRequest("Order.lateArrival").getAsJsonObject().get("arrivalTime").getAsInt());

        // "Arrived" only inside the pickup radius.
        fix(41.3262, 69.2360);
        String tooFar = RuntimeEnvironment.getApplication().getString(R.string.you_are_so_far);
        assertTrue(press(R.id.order_work_action_button, () -> tooFar.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.requestCount("Order.arrived"));
        fix(PICKUP_LAT, PICKUP_LNG);
        assertTrue(press(R.id.order_work_action_button, () -> server.requestCount("Order.arrived") == 1));
        assertTrue("server status " + status(id), run(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderById(id).orderState == 3, 10000));
        // Underway: the server's push opens the taximeter.
        assertTrue(press(R.id.order_work_action_button, () -> info() instanceof V3FTaximetr));
        assertEquals(4, status(id));

        // Driving north, 0.0003 degrees (33 m) a fix, while the app's clock ticks on.
        for (int i = 1; i <= 12; i++) {
            run(() -> false, 1100);
            fix(PICKUP_LAT + i * 0.0003, PICKUP_LNG);
        }
        run(() -> false, 1500);

        // Finish: the position check lets it through, and the ride is re-estimated with the track.
        click(R.id.tt_button_finish);
        assertTrue(run(() -> info() instanceof V3FOrderWorkFinish, 8000));
        JsonObject reestimate = server.lastRequest("Order.reestimate").getAsJsonObject();
        long metres = 0;
        for (JsonElement leg : reestimate.getAsJsonObject("taximeter").getAsJsonArray("ordinary"))
            metres += leg.getAsJsonObject().get("distanceTotal").getAsLong();
        // Up to 12 * 33 m: fixes the app's clock puts at one time are merged, as the app drops outliers.
        assertTrue(metres > 100 && metres <= 12 * 34);
        float total = server.orderJson(id).getAsJsonObject("parameters").getAsJsonObject("check").get("total").getAsFloat();

        // The driver raises the cost (the fleet allows only more), then completes.
        click(R.id.f_o_w_edit);
        assertTrue(run(() -> fragment(R.id.work_extra_fragment_container) instanceof V3FinishOrderEdit, 3000));
        ((EditText) host.front.findViewById(R.id.foe_action_edit_text)).setText("9500");
        click(R.id.foe_action_button);
        assertTrue(run(() -> fragment(R.id.work_extra_fragment_container) == null, 3000));
        click(R.id.owf_action_button);
        assertTrue(run(() -> server.requestCount("Order.complete") == 1 && !(info() instanceof V3FOrderWorkFinish), 8000));
        JsonObject complete = server.lastRequest("Order.complete").getAsJsonObject();
        assertEquals(9500 - total, complete.get("costCorrection").getAsFloat(), 0.01);
        assertEquals(5, status(id));
        assertEquals(9500, server.orderJson(id).getAsJsonObject("parameters").get("cost").getAsFloat(), 0.01);
    }
}
