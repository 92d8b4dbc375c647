package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.menu.FCallClient;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderLateArrival;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximetrHive;
import ru.aldera.hivetaxidriverapp.ui.order.V3FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.order.V3FOrderWorkFinish;
import ru.aldera.hivetaxidriverapp.ui.order.V3FTaximetr;
import ru.aldera.hivetaxidriverapp.ui.order.V3FTaximetrOrderDetalies;
import ru.aldera.hivetaxidriverapp.ui.order.V3FinishOrderEdit;
import ru.aldera.hivetaxidriverapp.ui.order.V3FtaximetrOther;
import ru.aldera.hivetaxidriverapp.ui.views.FPopupHive;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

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
        return host.runClocked(done, millis);
    }

    /** Presses the button as a driver does until the done() holds (the screen locks its buttons for some seconds). */
    boolean press(int id, BooleanSupplier done) throws InterruptedException {
        return run(() -> {
            if (host.front.findViewById(id) != null) host.front.findViewById(id).performClick();
            return done.getAsBoolean();
        }, 30000);
    }

    /** A tap, after the last one's debounce is over (ButterKnife lets one through per looper turn). */
    void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        host.front.findViewById(id).performClick();
    }

    /** The seed driver on shift starts the app; an order from the pickup to Chorsu is assigned to him. */
    long assignedOrder() throws Exception {
        server = AppHost.server();
        if (server.shift() == null) server.beginShift(11);
        coldStart();
        long id = server.dispatchOrder("Amir Temur", "Chorsu", 15000);
        server.assignOrder(id);
        assertTrue(run(() -> info() instanceof V3FOrderWork, 8000));
        assertTrue(host.visibleTexts().contains("Amir Temur Avenue, 1"));
        return id;
    }

    /** The app's process starts, up to the work screen connected and asking for fixes. */
    void coldStart() throws Exception {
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
    }

    int status(long id) { return server.orderJson(id).get("status").getAsInt(); }

    /** The assigned order, arrived at and underway: the taximeter runs. */
    long underway() throws Exception {
        long id = assignedOrder();
        fix(PICKUP_LAT, PICKUP_LNG);
        assertTrue(press(R.id.order_work_action_button, () -> status(id) == 3));
        assertTrue(press(R.id.order_work_action_button, () -> info() instanceof V3FTaximetr));
        return id;
    }

    TripFare trip(long id) { return ServiceLocator.getSettingsStore().orderRepository.findOrderById(id); }

    TariffRunner meter(long id) { return TaximeterManager.getInstance().get(trip(id).getTitle()); }

    JsonArray route(long id) { return server.orderJson(id).getAsJsonObject("route").getAsJsonArray("route"); }

    String stop(long id, int i) { return route(id).get(i).getAsJsonObject().get("formatted").getAsString(); }

    @Test
    public void aRunningTaximeterComesBackWithItsCountsAfterTheAppRestarts() throws Exception {
        long id = underway();
        // 33 m north a fix, until the meter has counted 100 m (fixes lost while the app restarts its provider don't count).
        for (int i = 1; i <= 40 && meter(id).createRide(trip(id)).getMileage() <= 100; i++) {
            run(() -> false, 1100);
            fix(PICKUP_LAT + i * 0.0003, PICKUP_LNG);
        }
        run(() -> false, 1500);
        TariffCalculation before = meter(id).createRide(trip(id));
        assertTrue(before.getMileage() > 100);

        // The process ends (the work screen goes, memory is lost) and the app starts again.
        Activity old = host.front;
        old.finish();
        Instrumentation device = ShadowInstrumentation.getInstrumentation();
        device.callActivityOnPause(old);
        device.callActivityOnStop(old);
        device.callActivityOnDestroy(old);
        java.lang.reflect.Field bus = App.class.getDeclaredField("bus");
        bus.setAccessible(true);
        bus.set(App.instance, null);
        App.instance.initialized = false;
        coldStart();

        TariffCalculation[] after = {null};
        assertTrue(run(() -> info() instanceof V3FTaximetr && meter(id) != null
                && (after[0] = meter(id).createRide(trip(id))) != null, 20000));
        assertTrue(after[0].getMileage() >= before.getMileage() - 1);
        assertTrue(after[0].config.elapsedTime > before.config.elapsedTime);
        assertTrue(after[0].getTotalAmount() >= before.getTotalAmount());
        String km = FormatUtils.roundUpToString(after[0].config.distance / 1000);
        assertTrue(run(() -> host.visibleTexts().contains(km), 3000));
    }

    @Test
    public void mapStyleScreenOfTheBuiltInMapInterfaceTakesTheOrderAndAddsAPointHere() throws Exception {
        server = AppHost.server();
        if (server.shift() == null) server.beginShift(11);
        coldStart();
        // This fleet gives its drivers the built-in map ("xxx") instead of an outside navigator.
        App.instance.settings.defaultIdNavigator = "xxx";
        long id = server.dispatchOrder("Amir Temur", "Chorsu", 15000);
        server.assignOrder(id);
        assertTrue(run(() -> info() instanceof FTaximetrHive && host.visibleTexts().contains("Amir Temur Avenue, 1"), 8000));

        fix(PICKUP_LAT, PICKUP_LNG);
        for (int state = 3; state <= 4; state++) {
            int next = state;
            click(R.id.owm_button_menu);
            click(R.id.owm_menu_action);
            assertTrue(run(() -> trip(id).orderState == next, 10000));
        }
        String destination = stop(id, 1);
        assertTrue(run(() -> info() instanceof FTaximetrHive && host.visibleTexts().contains(destination), 5000));

        // Away from the route's last point, "add point" adds the nearest known address.
        fix(41.3652, 69.2870);
        click(R.id.owm_button_menu);
        click(R.id.owm_menu_add_point);
        assertTrue(run(() -> server.requestCount("Order.editRoute") == 1, 5000));
        assertEquals(3, route(id).size());
        assertEquals("Yunusobod, 4th block, 7", stop(id, 2));
        assertTrue(run(() -> host.visibleTexts().contains(destination + "\nYunusobod, 4th block, 7"), 5000));
    }

    @Test
    public void extraMenuAddsAStopHereOnlyWhenTheServerTakesItAndShowsTheOrderDetails() throws Exception {
        long id = underway();
        fix(41.3652, 69.2870); // at "Yunusobod, 4th block, 7", far from the route's last point
        click(R.id.tt_menu);
        assertTrue(run(() -> fragment(R.id.work_extra_fragment_container) instanceof V3FtaximetrOther, 3000));

        // The dispatcher forbids route changes: the stop is asked for, the refusal shows, and no "added".
        server.allowRouteChanges(id, false);
        Activity work = host.front;
        click(R.id.t_other_add_point);
        assertTrue(run(() -> host.front instanceof ACrashBox, 5000));
        assertEquals(1, server.requestCount("Order.editRoute"));
        assertEquals(41.3652, server.lastRequest("Address.findNearest").getAsJsonObject().get("lat").getAsDouble(), 1e-6);
        host.front.finish();
        host.front = work;
        run(() -> false, 500);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, route(id).size());

        server.allowRouteChanges(id, true);
        click(R.id.t_other_add_point);
        assertTrue(run(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        assertEquals(host.front.getString(R.string.point_add_route), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("Yunusobod, 4th block, 7", stop(id, 2));

        // The details list the route, the new stop last.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(R.id.t_o_show_order_info);
        assertTrue(run(() -> fragment(R.id.work_extra_fragment_container) instanceof V3FTaximetrOrderDetalies
                && host.visibleTexts().contains("Yunusobod, 4th block, 7"), 5000));
        assertTrue(host.visibleTexts().contains("Amir Temur Avenue, 1"));
    }

    @Test
    public void taximeterIdleDischargingCallsNavigatorAndOtherOrder() throws Exception {
        long id = underway();
        assertTrue(run(() -> meter(id) != null && meter(id).getState() == 2 && fragment(R.id.work_dialog_container) == null, 5000));

        // Idle is refused while the tariff's 5 included minutes remain.
        click(R.id.tt_button_idle);
        assertTrue(run(() -> fragment(R.id.work_dialog_container) instanceof FPopupHive, 3000));
        assertEquals(2, meter(id).getState());
        // Five minutes on: the popup goes, idle starts, and the screen shows the waiting.
        App.instance.setStartTime(App.instance.getStartTime() + 300000);
        App.instance.setEndTime(App.instance.getEndTime() + 300000);
        assertTrue(run(() -> fragment(R.id.work_dialog_container) == null, 3000));
        click(R.id.tt_button_idle);
        assertTrue(run(() -> meter(id).getState() == 3 && host.front.findViewById(R.id.tt_idle_time).isShown(), 3000));
        click(R.id.tt_button_idle);
        assertTrue(run(() -> meter(id).getState() == 2 && !host.front.findViewById(R.id.tt_idle_time).isShown(), 3000));

        // Discharging: one stored flag, sent to the server (the active plan allows it).
        server.activatePlan("day");
        assertTrue(run(() -> ServiceLocator.getSettingsStore().activationInfo != null, 5000));
        click(R.id.tt_button_exempt);
        assertTrue(run(() -> server.requestCount("Orders.discharging") == 1, 3000));
        assertTrue(server.lastRequest("Orders.discharging").getAsJsonObject().get("enabled").getAsBoolean());
        assertTrue(ServiceLocator.getFileStore().isDischarging());
        click(R.id.tt_button_exempt);
        assertTrue(run(() -> server.requestCount("Orders.discharging") == 2, 3000));
        assertFalse(ServiceLocator.getFileStore().isDischarging());

        // Calls (a phone): the dispatcher by the server's connection, the client by his number.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        click(R.id.ic_tt_call);
        assertTrue(host.front.findViewById(R.id.tt_work_call).isShown());
        click(R.id.tt_option_call_disp);
        assertTrue(run(() -> server.requestCount("Connect.withDispatcher") == 1, 3000));
        click(R.id.tt_option_call_client);
        assertTrue(run(() -> fragment(R.id.work_dialog_container) instanceof FCallClient, 3000));
        click(R.id.send_call);
        Intent dial = shadowOf(host.front).getNextStartedActivity();
        assertEquals("tel:+998901234567", dial.getDataString());

        // The navigator: a route row starts the chosen navigator (Waze, installed).
        PackageInfo waze = new PackageInfo();
        waze.packageName = "com.waze";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(waze);
        click(R.id.tt_button_navi);
        assertTrue(run(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.navi_list_item)).getChildAt(0).performClick();
        assertTrue(shadowOf(host.front).getNextStartedActivity().getDataString().startsWith("waze://?ll=41.3111,69.2797"));

        // Another order assigned meanwhile shows on the strip and opens from it.
        long other = server.dispatchOrder("Navoi", "Chorsu", 12000);
        server.assignOrder(other);
        assertTrue(run(() -> host.front.findViewById(R.id.cont_rel) != null && host.front.findViewById(R.id.cont_rel).isShown(), 5000));
        assertTrue(host.visibleTexts().contains("Navoi Street, 30"));
        click(R.id.cont_rel);
        assertTrue(run(() -> info() instanceof V3FOrderWork && ((V3FOrderWork) info()).getArguments().getLong("id") == other, 3000));
    }

    @Test
    public void arriveReportDelayDriveReestimateCorrectAndComplete() throws Exception {
        long id = assignedOrder();

        // Late arrival: the button shows once the driver is late (from the order's time); the minutes come from it.
        assertTrue(run(() -> host.front.findViewById(R.id.order_set_time_delay).isShown(), 5000));
        click(R.id.order_set_time_delay);
        assertTrue(run(() -> info() instanceof FOrderLateArrival, 3000));
        click(R.id.button_delay_ten);
        assertTrue(run(() -> info() instanceof V3FOrderWork && !host.front.findViewById(R.id.order_set_time_delay).isShown(), 5000));
        assertEquals(10, server.lastRequest("Order.lateArrival").getAsJsonObject().get("arrivalTime").getAsInt());

        // "Arrived" only inside the pickup radius.
        fix(41.3262, 69.2360);
        String tooFar = RuntimeEnvironment.getApplication().getString(R.string.you_are_so_far);
        assertTrue(press(R.id.order_work_action_button, () -> tooFar.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, server.requestCount("Order.arrived"));
        fix(PICKUP_LAT, PICKUP_LNG);
        assertTrue(press(R.id.order_work_action_button, () -> server.requestCount("Order.arrived") == 1));
        assertTrue("server status " + status(id), run(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderById(id).orderState == 3, 10000));
        // The cancel panel, whose OK declines the order, shows only when the driver asks to cancel and may.
        assertFalse(host.front.findViewById(R.id.order_cancel_ok).isShown());
        // Underway: the server's push opens the taximeter.
        assertTrue(press(R.id.order_work_action_button, () -> info() instanceof V3FTaximetr));
        assertEquals(4, status(id));

        // Driving north from the pickup, 0.00278 degrees (309 m) a fix 39 s apart on the app's clock: 3.1 km in about 7.5 minutes.
        for (int i = 0; i <= 10; i++) {
            run(() -> false, 1100);
            App.instance.setStartTime(App.instance.getStartTime() + 39000);
            App.instance.setEndTime(App.instance.getEndTime() + 39000);
            fix(PICKUP_LAT + i * 0.00278, PICKUP_LNG);
        }
        run(() -> false, 1500);
        // 8000 + 1.1 km * 1500 + 3 min * 300 = 10 550, in steps of 100.
        assertTrue(run(() -> "10600".equals(((TextView) host.front.findViewById(R.id.tt_rub)).getText().toString()), 3000));

        // Finish: the position check lets it through, and the ride is re-estimated with the track.
        click(R.id.tt_button_finish);
        assertTrue(run(() -> info() instanceof V3FOrderWorkFinish, 8000));
        JsonObject reestimate = server.lastRequest("Order.reestimate").getAsJsonObject();
        long metres = 0;
        for (JsonElement leg : reestimate.getAsJsonObject("taximeter").getAsJsonArray("ordinary"))
            metres += leg.getAsJsonObject().get("distanceTotal").getAsLong();
        assertTrue(metres > 3000 && metres <= 3100);
        float total = server.orderJson(id).getAsJsonObject("parameters").getAsJsonObject("check").get("total").getAsFloat();
        assertEquals(10600, total, 0);
        assertEquals(FormatUtils.formatNumber(new java.math.BigDecimal("10600.00")).toString(),
                ((TextView) info().getView().findViewById(R.id.total_value)).getText().toString());

        // The driver raises the cost (the fleet allows only more), then completes.
        click(R.id.f_o_w_edit);
        assertTrue(run(() -> fragment(R.id.work_extra_fragment_container) instanceof V3FinishOrderEdit, 3000));
        // A cleared field is no sum: the screen stays open and nothing is posted.
        ((EditText) host.front.findViewById(R.id.foe_action_edit_text)).setText("");
        click(R.id.foe_action_button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(R.id.work_extra_fragment_container) instanceof V3FinishOrderEdit);
        ((EditText) host.front.findViewById(R.id.foe_action_edit_text)).setText("11000");
        click(R.id.foe_action_button);
        assertTrue(run(() -> fragment(R.id.work_extra_fragment_container) == null, 3000));
        click(R.id.owf_action_button);
        assertTrue(run(() -> server.requestCount("Order.complete") == 1 && !(info() instanceof V3FOrderWorkFinish), 8000));
        JsonObject complete = server.lastRequest("Order.complete").getAsJsonObject();
        assertEquals(11000 - total, complete.get("costCorrection").getAsFloat(), 0.01);
        assertEquals(5, status(id));
        assertEquals(11000, server.orderJson(id).getAsJsonObject("parameters").get("cost").getAsFloat(), 0.01);
    }
}
