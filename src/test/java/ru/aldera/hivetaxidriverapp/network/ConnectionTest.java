/*
 * Launches the app as the seed driver against the test FleetServer and records events from the app
 * bus in one list. Connection states go into the list as Integers; other events go in as objects.
 * The tests cover the order of connection states during authorisation, live order add and cancel,
 * replies matched to their requests, re-authorisation after a session expires, reconnecting
 * through a list of servers, PIN refusal, and how error replies are shown and logged. runWithClock
 * is used where the app waits on delayed work, because it also moves the main looper's clock.
 */
package ru.aldera.hivetaxidriverapp.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusFValidatePin;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.crash.ErrorLog;

/** Job: a registered driver's app connects, authorises and keeps its order lists live over the WebSocket. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {
    /**
     * A mixed list: boxed connection-state ints and event objects. Because of this, indexOf(3)
     * searches for the Integer 3, not for an event.
     */
    private final List<Object> events = new ArrayList<>();
    private AppHost host;

    /**
     * Only the state number is kept, not the event itself.
     */
    @Subscribe public void on(BusConnectionStateChanged e) { events.add(e.connectionState); }
    @Subscribe public void on(BusOrdersListChanged e) { events.add(e); }
    @Subscribe public void on(BusUpdateOrders e) { events.add(e); }
    @Subscribe public void on(BusReportPaymentCome e) { events.add(e); }
    @Subscribe public void on(BusFValidatePin e) { events.add(e); }

    /** The seed driver's device (stored identity and secret) starts the app with these servers. */
    private void launch(String... hostPorts) throws Exception {
        host = new AppHost(hostPorts);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        // The test registers on the bus before launch, so state changes from the very first
        // connection are captured.
        App.instance.getBus().register(this);
        host.launch();
    }

    private static int state() { return ServiceLocator.getWsConnector().connectionState; }

    /** Runs the app while the device's clock moves on (reconnect and retry delays). */
    private boolean runWithClock(BooleanSupplier done, long millis) throws InterruptedException {
        // Each poll moves the main looper's clock forward by 250 ms, so reconnect pauses and retry
        // delays posted to it come due while waiting.
        return host.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return done.getAsBoolean();
        }, millis);
    }

    private boolean authorised() throws InterruptedException {
        // Authorised means connection state 5 with ActivityWork in front, reached within 20000.
        return host.runUntil(() -> state() == 5 && host.front instanceof ActivityWork, 20000);
    }

    @Test
    public void registeredDriverAuthorisesAndGetsLiveOrders() throws Exception {
        FleetServer server = AppHost.server();
        launch(server.hostPort());

        assertTrue(authorised());
        // The first recorded 3 must come before the first 4, and that before the first 5.
        assertTrue(events.indexOf(3) < events.indexOf(4) && events.indexOf(4) < events.indexOf(5));
        // The identity is sent inside the mac object of the Session.auth2 request.
        assertEquals(FleetServer.SEED_IDENTITY, server.lastRequest("Session.auth2").getAsJsonObject().getAsJsonObject("mac").get("identity").getAsString());
        DriverState driver = ServiceLocator.getSettingsStore();
        // The seed identity signs in as driver 1001 with at least one car.
        assertEquals(1001, driver.driverId);
        assertFalse(driver.getCars().isEmpty());
        // The driver's balance has to come to equal the server's balance.
        assertTrue(host.runUntil(() -> driver.balance == server.balance(), 5000));
        // startWork starts the location provider once the device's clock has moved on.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(runWithClock(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty(), 5000));

        OrderManager orders = driver.orderRepository;
        long id = server.dispatchOrder("Amir Temur", "Chorsu", 25000);
        assertTrue(host.runUntil(() -> orders.findOrderByIdInList(id, 0) != null, 5000));
        assertTrue(events.stream().anyMatch(e -> e instanceof BusOrdersListChanged));
        // Besides a general list-changed event, a BusUpdateOrders must name this order's id.
        assertTrue(events.stream().anyMatch(e -> e instanceof BusUpdateOrders && ((BusUpdateOrders) e).ids.contains(id)));

        server.cancelOrder(id);
        assertTrue(host.runUntil(() -> orders.findOrderByIdInList(id, 0) == null, 5000));
        // Cancelling an order that was only offered leaves the work screen in front.
        assertEquals(ActivityWork.class, host.front.getClass());
    }

    @Test
    public void twoRequestsInFlightGetTheirOwnReplies() throws Exception {
        launch(AppHost.server().hostPort());
        assertTrue(authorised());

        // The first range covers a century; the second is one month in 2100, so only the first
        // reply should have report rows. Each call returns its own request id.
        int all = WSReportPayments.request("2000-01-01T00:00:00+00:00", "2100-01-01T00:00:00+00:00");
        int none = WSReportPayments.request("2100-01-01T00:00:00+00:00", "2100-02-01T00:00:00+00:00");

        assertNotEquals(all, none);
        assertTrue(host.runUntil(() -> events.stream().filter(e -> e instanceof BusReportPaymentCome).count() == 2, 5000));
        for (Object e : events) {
            if (e instanceof BusReportPaymentCome) {
                BusReportPaymentCome reply = (BusReportPaymentCome) e;
                // Each reply's id decides which result it carries: the one with id all is
                // non-empty, the other empty. A swapped pairing fails here.
                assertEquals(reply.id == all, !reply.report.isEmpty());
            }
        }
    }

    @Test
    public void expiredSessionIsAuthorisedAgain() throws Exception {
        FleetServer server = AppHost.server();
        launch(server.hostPort());
        assertTrue(authorised());
        int auths = server.requestCount("Session.auth2");

        // After expiring the sessions, any request, here a balance query, brings back the session
        // error.
        server.expireSessions();
        WSAccountGetBalance.request();

        // -40919 restarts the session: ActivityWork asks for auth again 5 s later.
        assertTrue(runWithClock(() -> server.requestCount("Session.auth2") > auths && state() == 5, 15000));
        assertTrue(host.front instanceof ActivityWork);
    }

    @Test
    public void lostServerIsReconnectedThroughTheServerList() throws Exception {
        int closedPort;
        // A free port is taken and its socket closed at once, so connections to that port are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        FleetServer server = AppHost.server();
        // The working server comes first in the list and the closed port second.
        launch(server.hostPort(), "127.0.0.1:" + closedPort);
        assertTrue(authorised());
        int auths = server.requestCount("Session.auth2");
        events.clear();

        server.dropConnections();

        // The next server is refused; after the round the first one is tried again after a pause (2).
        assertTrue(runWithClock(() -> server.requestCount("Session.auth2") > auths && state() == 5, 20000));
        // State 2, the pause after a round of servers, must be recorded before the final 5.
        assertTrue(events.indexOf(2) >= 0 && events.indexOf(2) < events.lastIndexOf(5));
    }

    @Test
    public void wrongPinIsRefusedQuietlyAndTheRightOneAuthorises() throws Exception {
        FleetServer server = AppHost.server();
        launch(server.hostPort());
        // A driver of the shared car: the device signs with the worker's PIN.
        ServiceLocator.getPreferenceStore().setOnBehalfWorkerId(1002);
        ServiceLocator.getPreferenceStore().setDriverPin("9999");

        assertTrue(host.runUntil(() -> events.stream().anyMatch(e -> e instanceof BusFValidatePin && ((BusFValidatePin) e).error != null), 20000));
        BusFValidatePin refused = (BusFValidatePin) events.stream().filter(e -> e instanceof BusFValidatePin).findFirst().get();
        // The refusal arrives as error -10010 on BusFValidatePin, and the connection stays in
        // state 4 without moving to 5.
        assertEquals(-10010, refused.error.code);
        assertEquals(4, state());

        ServiceLocator.getPreferenceStore().setDriverPin(FleetServer.SEED_WORKER_PIN);
        // With the right PIN stored, authorisation is requested again by hand.
        WSSessionAuth2.request();
        assertTrue(authorised());
        // After authorising with the worker's PIN, the driver id becomes the worker's, 1002.
        assertEquals(1002, ServiceLocator.getSettingsStore().driverId);
    }

    @Test
    public void errorRepliesAreShownAndLoggedByCode() throws Exception {
        launch(AppHost.server().hostPort());
        assertTrue(authorised());
        int logged = ErrorLog.getErrors().size();

        // Not known to the server (-32601): ignored; an order that is gone (-40404): logged and shown.
        ServiceLocator.getWsConnector().sendRequest(new WSRequest("Order.unknownMethod", "1.0"));
        WSOrderTryTake.request(404);

        assertTrue(host.runUntil(() -> host.front instanceof ACrashBox, 5000));
        // The crash screen is started with the error code as the int extra "code".
        assertEquals(-40404, host.front.getIntent().getIntExtra("code", 0));
        // Only the -40404 reply adds an entry; the -32601 reply does not.
        assertEquals(logged + 1, ErrorLog.getErrors().size());
        // The logged error is also appended to the crash file.
        java.io.File crashes = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "crash/crash_driver.txt");
        // The file is written some time after the log entry, so the test waits for it to be
        // non-empty.
        assertTrue(host.runUntil(() -> crashes.length() > 0, 3000));
        assertTrue(new String(java.nio.file.Files.readAllBytes(crashes.toPath())).contains("-40404"));

        // -32599 is shown without a log entry.
        new Gson().fromJson("{\"id\":7,\"error\":{\"code\":-32599,\"message\":\"Internal\"}}", WSMessage.class).handle();
        // The message is handled directly, without any server, and the started activity is taken
        // from the shadow application's queue, so no host loop has to run.
        assertEquals(-32599, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("code", 0));
        assertEquals(logged + 1, ErrorLog.getErrors().size());
    }
}
