package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.SoundPool;

import com.google.firebase.messaging.RemoteMessage;

import net.uztaxi.driver.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSensor;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.gps.LocationTest;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderAlarmConfirmation;
import ru.aldera.hivetaxidriverapp.ui.order.V3FTaximetr;
import ru.aldera.hivetaxidriverapp.ui.order.V3FtaximetrOther;
import ru.aldera.hivetaxidriverapp.ui.push.MyFirebaseMessagingService;
import ru.aldera.hivetaxidriverapp.ui.window.ActivityAlarmAlertStatus;
import ru.aldera.hivetaxidriverapp.util.NotificationHelper;

/** Job: the background helpers of a work session: the clock's alarms, sounds, notifications, the device's geocoder. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** The device's geocoder: a street and house for any point. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.getDefault());
            a.setThoroughfare("Navoi Street");
            a.setSubThoroughfare("12");
            return Collections.singletonList(a);
        }
    }

    /**
     * Ends the shift on the server that `AppHost.server()` returns, after every test whether it
     * passed or failed.
     */
    @After
    public void endShift() throws Exception {
        AppHost.server().endShift();
    }

    /**
     * Reads the order from the app's local repository; it can be null until the app has received
     * it, hence the null check before reading its state.
     */
    static TripFare order(long id) { return ServiceLocator.getSettingsStore().orderRepository.findOrderById(id); }

    @Test
    public void clockAlarmsADriverLeavingTheWaitingClientOncePerMinute() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = LocationTest.driverAtWork(new AppHost(server.hostPort()));
        server.beginShift(11);
        long id = server.dispatchOrder("Amir Temur", "Chorsu", 15000);
        server.assignOrder(id);
        server.setOrderStatus(id, 3);
        assertTrue(host.runUntil(() -> order(id) != null && order(id).orderState == 3, 8000));
        // The app's start time is noted so the alarm can be shown to have moved it on.
        long clock = App.instance.getStartTime();
        // 1 km from the client at 36 km/h: the next tick of the clock raises the alarm.
        Location away = LocationTest.at(41.32, 69.2797, 5);
        away.setSpeed(10);
        LocationTest.fix(away);
        // The alarm comes as its own activity in front.
        assertTrue(host.runUntil(() -> host.front instanceof ActivityAlarmAlertStatus, 5000));
        assertTrue(App.instance.getStartTime() > clock);
        Activity first = host.front;
        // Closing the first alarm must not bring another within 2.5 s.
        first.findViewById(R.id.alarm_close).performClick();
        assertFalse(host.runUntil(() -> host.front != first && host.front instanceof ActivityAlarmAlertStatus, 2500));
        // Pushing the start time forward by 60000 ms, one minute, makes the next alarm due; a new
        // activity instance, not the closed one, must then appear.
        App.instance.setStartTime(App.instance.getStartTime() + 60000);
        assertTrue(host.runUntil(() -> host.front != first && host.front instanceof ActivityAlarmAlertStatus, 5000));

        // A reserved order 20 min ahead: its time to set off (35 min before) has come, so it asks for confirmation.
        long reserved = server.dispatchOrder("Chorsu", "Amir Temur", 9000, OffsetDateTime.now().plusMinutes(20));
        server.assignOrder(reserved);
        // Confirmation for a reserved order is a fragment inside `ActivityWork`, not a separate
        // activity.
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork && ((ActivityWork) host.front).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof FOrderAlarmConfirmation), 8000));
    }

    @Test
    public void pushPlaysItsSoundAndAnOfferWhileAwayIsNotified() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = LocationTest.driverAtWork(new AppHost(server.hostPort()));
        // Sounds are unmuted so the push has something to play.
        NotificationHelper.muted = false;
        Map<String, String> data = new HashMap<>();
        data.put("kind", "1");
        data.put("text", "Fuel coupons at the office");
        // The service is built and created by Robolectric, then given the message directly, as the
        // push service would be on delivery.
        org.robolectric.Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        assertTrue(host.runUntil(() -> {
            SoundPool pool = ServiceLocator.getProfileStore().soundPool;
            try {
                // The sound loads asynchronously; a `RuntimeException` from marking it loaded is
                // treated as not loaded yet, and the poll tries again until 20 s pass.
                shadowOf(pool).notifyResourceLoaded(R.raw.push, true);
            } catch (RuntimeException notYetLoaded) {
                return false;
            }
            return shadowOf(pool).wasResourcePlayed(R.raw.push);
        }, 20000));

        // The driver leaves the app; a new order on his shift comes as a notification.
        server.beginShift(11);
        // Waits for the settings store state to reach 1 after the shift begins, before the app is
        // paused.
        assertTrue(host.runUntil(() -> ServiceLocator.getSettingsStore().state == 1, 5000));
        // Pausing the front activity makes the app count as left, so the new order must arrive as
        // a notification.
        new Instrumentation().callActivityOnPause(host.front);
        server.dispatchOrder("Amir Temur", "Chorsu", 15000);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The order's price, 15000, must appear in the text of some posted notification.
        assertTrue(host.runUntil(() -> shadowOf(nm).getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("15000")), 8000));
    }

    @Test
    @Config(shadows = StreetGeocoder.class)
    public void addressTheServerCannotFindComesFromTheDevicesGeocoder() throws Exception {
        OrderWorkTest w = new OrderWorkTest();
        long id = w.assignedOrder();
        OrderWorkTest.fix(OrderWorkTest.PICKUP_LAT, OrderWorkTest.PICKUP_LNG);
        // The taximeter of the trip listens to the device's motion sensor.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added before the taximeter opens, so exactly one listener can be counted
        // once it has registered.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION));
        w.server.setOrderStatus(id, 4);
        assertTrue(w.run(() -> w.info() instanceof V3FTaximetr, 8000));
        assertEquals(1, shadowOf(sensors).getListeners().size());
        w.click(R.id.tt_menu);
        assertTrue(w.run(() -> w.fragment(R.id.work_extra_fragment_container) instanceof V3FtaximetrOther, 3000));
        // "Add a stop here", 1 km on, and an empty nearest-address reply (as where the server knows none).
        OrderWorkTest.fix(41.32, OrderWorkTest.PICKUP_LNG);
        w.run(() -> false, 300);
        w.click(R.id.t_other_add_point);
        // The empty nearest-address list is posted on the app bus before waiting, so the address
        // for the new point comes from the geocoder shadow.
        App.instance.getBus().post(new BusAddressFindNearest(new ArrayList<>()));
        w.host.runServices = true;
        // `String.valueOf` turns a missing `editRoute` request into "null", so the wait keeps
        // going instead of failing on null.
        assertTrue(w.run(() -> String.valueOf(w.server.lastRequest("Order.editRoute")).contains("Navoi Street, 12"), 5000));
    }
}
