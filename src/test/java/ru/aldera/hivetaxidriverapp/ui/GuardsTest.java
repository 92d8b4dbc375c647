/*
 * Drives the driver app through its guard screens with the test FleetServer and OrdersHost.
 * Location off and mock fixes each lead to a screen that opens a settings screen and exits the
 * app. A cancelled order raises the alarm window, and leaving the pickup fast after arrival asks
 * to confirm the ride. The taximeter overlay shown over another app toggles idle through the
 * window box. order and runner are shared helpers: order creates an order and waits for the
 * repository to hold it in the wanted status, and runner finds that order's TariffRunner through
 * its display title. overlay finds the visible overlay among the window manager's views.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.gps.LocationTest;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersHost;
import ru.aldera.hivetaxidriverapp.ui.window.AWindowBox;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.ui.window.FGPSStatus;

/** Jobs: the GPS guards, the alarm window and the taximeter overlay over other apps. */
@RunWith(RobolectricTestRunner.class)
public class GuardsTest {
    static Context app() { return RuntimeEnvironment.getApplication(); }

    /** Whether the app opened the other app's screen (the host collects those) and left for DummyActivity. */
    static boolean openedAndExited(AppHost host, String action) throws InterruptedException {
        // Both must hold within 3000: DummyActivity is in front, and the host has collected an
        // intent with the given action.
        return host.runUntil(() -> host.front instanceof DummyActivity
                && host.outside.stream().anyMatch(i -> action.equals(i.getAction())), 3000);
    }

    /** An order from the pickup assigned to the driver, then set by the server to the status (0: as assigned). */
    static long order(OrdersHost orders, int status) throws InterruptedException {
        // Every order is priced 15000 and assigned to the driver; with status 0 it is left as
        // assigned.
        long id = orders.server.dispatchOrder("Amir Temur", "Chorsu", 15000);
        orders.server.assignOrder(id);
        if (status > 0) orders.server.setOrderStatus(id, status);
        // Waits until the repository holds the order and, for a status above 0, until its
        // orderState equals that status.
        assertTrue(orders.runUntil(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderById(id) != null
                && (status == 0 || ServiceLocator.getSettingsStore().orderRepository.findOrderById(id).orderState == status)));
        return id;
    }

    @Test
    public void locationOffShowsGpsScreenWhichOpensLocationSettingsAndExits() throws Exception {
        // GPS is switched off before the work screen is built, so the GPS screen is the first
        // guard shown.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AppHost driver = WorkScreenTest.work(true);
        assertTrue(driver.runUntil(() -> WorkScreenTest.shows(driver, R.id.work_alarm_container, FGPSStatus.class), 5000));

        AppHost.tap(driver.front.findViewById(R.id.error_upd));
        assertTrue(openedAndExited(driver, Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        // After exiting, App.running must be false.
        assertFalse(App.running);
    }

    @Test
    public void mockFixShowsFakeGpsScreenWhichOpensDeveloperSettingsAndExits() throws Exception {
        AppHost host = LocationTest.driverAtWork(new AppHost(AppHost.server().hostPort()));
        Location mock = LocationTest.at(41.3, 69.2, 5);
        mock.setMock(true);
        // The mock fix is delivered at once, without moving the clock as LocationTest.fix does.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(mock);
        assertTrue(host.runUntil(() -> WorkScreenTest.shows(host, R.id.work_dialog_container, FFakeGPS.class), 5000));
        assertTrue(host.visibleTexts().contains(app().getString(R.string.errpr_fake_gps)));

        // Close (not Back: that ends the process, as the app means).
        AppHost.tap(host.front.findViewById(R.id.dialog_close));
        // Close opens developer settings and leaves the app, in the same way the GPS screen does.
        assertTrue(openedAndExited(host, Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        assertFalse(App.running);
    }

    @Test
    public void cancelledAssignedOrderRaisesAlarmWindowWhoseOkOnlyCloses() throws Exception {
        OrdersHost orders = new OrdersHost(true);
        long id = order(orders, 0);
        // The count before the cancel, so exactly one new discharging request can be checked.
        int discharging = orders.server.requestCount("Orders.discharging");

        orders.server.cancelOrder(id);
        assertTrue(orders.runUntil(() -> orders.host.front instanceof ActivityAlarmAlertStatus));
        ActivityAlarmAlertStatus alarm = (ActivityAlarmAlertStatus) orders.host.front;
        assertEquals(View.VISIBLE, alarm.findViewById(R.id.cont_f_alarm).getVisibility());
        assertEquals(View.GONE, alarm.findViewById(R.id.cont_a_a_a_status).getVisibility());
        assertTrue(orders.runUntil(() -> orders.server.requestCount("Orders.discharging") == discharging + 1));

        AppHost.tap(alarm.findViewById(R.id.order_cancel_ok));
        assertTrue(alarm.isFinishing());
        orders.host.runUntil(() -> false, 300);
        // After 300 more, OK must not have sent Order.underway; it only closes the window.
        assertEquals(0, orders.server.requestCount("Order.underway"));
    }

    @Test
    public void leavingThePickupFastAfterArrivingAsksToConfirmTheRide() throws Exception {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OrdersHost orders = new OrdersHost(true);
        // Status 3 is the order's state on arrival at the pickup in this test.
        long id = order(orders, 3);
        assertTrue(orders.runUntil(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty()));
        // 2 km from the pickup at 36 km/h.
        Location away = LocationTest.at(41.33, 69.28, 5);
        away.setSpeed(10);
        // The fix is stamped with the current elapsed-realtime clock.
        away.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(away);

        assertTrue(orders.runUntil(() -> orders.host.front instanceof ActivityAlarmAlertStatus));
        assertEquals(View.VISIBLE, orders.host.front.findViewById(R.id.cont_a_a_a_status).getVisibility());
        AppHost.tap(orders.host.front.findViewById(R.id.order_cancel_ok));
        // Confirming sends exactly one Order.underway, and it carries this order's id.
        assertTrue(orders.runUntil(() -> orders.server.requestCount("Order.underway") == 1));
        assertEquals(id, orders.server.lastRequest("Order.underway").getAsJsonObject().get("id").getAsLong());
    }

    @Test
    public void overlayOverAnotherAppOpensWindowBoxWhoseIdleTogglesOncePerTap() throws Exception {
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        OrdersHost orders = new OrdersHost(true);
        // Services are switched on before the order is created.
        orders.host.runServices = true;
        long id = order(orders, 4);
        // The runner is looked up by the order's display title and appears once the order is in
        // status 4.
        assertTrue(orders.runUntil(() -> runner(id) != null));

        // The driver switches to a navigator app: the work screen pauses, the overlay shows over it.
        ActivityManager.RunningTaskInfo navigator = new ActivityManager.RunningTaskInfo();
        // The top running task is made another package's activity, then the work screen is paused.
        navigator.topActivity = new ComponentName("com.waze", "com.waze.MainActivity");
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(navigator));
        new android.app.Instrumentation().callActivityOnPause(orders.work);
        assertTrue(orders.runUntil(() -> overlay() != null));

        // A tap within the free waiting shows what is left of it; once it is used up, the window box.
        WorkScreenTest.touch(overlay());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app().getString(R.string.tt_info_error_idle)));
        // Moves the app's start time forward by 5 minutes, which uses up the free waiting, then
        // runs the app for 2500 so the overlay can catch up.
        App.instance.setStartTime(App.instance.getStartTime() + 5 * 60000);
        orders.host.runUntil(() -> false, 2500);
        WorkScreenTest.touch(overlay());
        assertTrue(orders.runUntil(() -> orders.host.front instanceof AWindowBox));
        assertEquals(2, runner(id).getState());  // driving
        AppHost.tap(orders.host.front.findViewById(R.id.cont_set_idle));
        assertEquals(3, runner(id).getState());  // waiting
        AppHost.tap(orders.host.front.findViewById(R.id.cont_set_idle));
        assertEquals(2, runner(id).getState());

        // Driving at 36 km/h with a good fix, idle can't be switched on: the tap only says so.
        Location fast = LocationTest.at(41.32, 69.28, 5);
        fast.setSpeed(10);
        // The clock moves 5 s before the fix is stamped, and the test waits for a listener to be
        // registered before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        fast.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        assertTrue(orders.runUntil(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty()));
        shadowOf(lm).simulateLocation(fast);
        // The main looper is run so the fast fix is handled before the idle tap.
        shadowOf(Looper.getMainLooper()).idle();
        AppHost.tap(orders.host.front.findViewById(R.id.cont_set_idle));
        // The refusal is shown only as a toast, and the runner stays in state 2.
        assertEquals(app().getString(R.string.window_error_edit_idle), ShadowToast.getTextOfLatestToast());
        assertEquals(2, runner(id).getState());
    }

    static TariffRunner runner(long id) {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(id);
        // Returns null while the order is not in the repository. Otherwise the manager is asked by
        // the order's display title.
        return order == null ? null : TaximeterManager.getInstance().get(order.getDisplayTitle());
    }

    /** The overlay window, once shown. */
    static View overlay() {
        ShadowWindowManagerImpl wm = Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE));
        // Returns the first window-manager view that contains cont_taximetr and is visible, or
        // null.
        for (View v : wm.getViews()) if (v.findViewById(R.id.cont_taximetr) != null && v.getVisibility() == View.VISIBLE) return v;
        return null;
    }
}
