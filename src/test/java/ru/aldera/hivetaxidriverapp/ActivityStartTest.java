/*
 * Drives the app's cold start under Robolectric through AppHost, which launches the manifest's
 * launcher activity and pumps the main looper until a condition holds or 10 s pass. The three
 * cases differ in where the stored config points and whether a driver identity is stored before
 * launch.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {

    @Test
    public void newDriverGetsCountriesAndReachesRegistration() throws Exception {
        AppHost host = new AppHost(AppHost.server().hostPort()).launch();

        assertTrue(host.runUntil(() -> host.front instanceof ActivityStartRegistration, 10000));
        // Reaching registration is not enough: the city list must also have come from the server
        // and be non-empty.
        assertNotNull(ServiceLocator.getCities());
        assertFalse(ServiceLocator.getCities().isEmpty());
    }

    @Test
    public void unreachableServerShowsErrorAndFinishes() throws Exception {
        int closedPort;
        // Port 0 lets the OS pick a free port; closing the socket right away leaves a port that
        // refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppHost host = new AppHost("127.0.0.1:" + closedPort).launch();

        // runUntil returns false on timeout, so this fails after 10 s if the front activity never
        // finishes.
        assertTrue(host.runUntil(() -> host.front.isFinishing(), 10000));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_start_data_servers),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registeredDriverGoesToWork() throws Exception {
        AppHost host = new AppHost(AppHost.server().hostPort());
        // Set after the constructor, which nulls ServiceLocator's static fields, and before
        // launch, so the app starts as the seed driver.
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        host.launch();

        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork, 10000));
    }
}
