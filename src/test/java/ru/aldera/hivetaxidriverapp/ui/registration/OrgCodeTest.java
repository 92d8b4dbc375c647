/*
 * Drives the app under Robolectric against a local FleetServer, from first launch to the
 * organisation-code screen reached from the login's registration-code action. A wrong code must
 * bring up the error box. The right code must make the app send that code to the central server's
 * connections call, store the organisation's server list and close the code screen. The stored
 * config is edited before host.launch(), so the app starts with registration codes on and this
 * server as its only central server.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.ui.registration.LoginTest.click;
import static ru.aldera.hivetaxidriverapp.ui.registration.LoginTest.dialogText;

import android.os.Looper;
import android.widget.EditText;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityStartHivetaxiDriverapp;

@RunWith(RobolectricTestRunner.class)
public class OrgCodeTest {

    /** From the login's registration-code action, the organisation code fetches the fleet's servers and starts over. */
    @Test
    public void organisationCodePicksTheServers() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = new AppHost(server.hostPort());
        // The config is read, changed and written back whole, so the fields this test leaves alone
        // keep their stored values.
        AppConfig config = ServiceLocator.getPreferenceStore().getHashBC();
        config.regCodeEnabled = true;
        config.centralServerList = new String[]{"https://" + server.hostPort()};
        ServiceLocator.getPreferenceStore().setHashBC(config);
        host.launch();
        assertTrue(host.runUntil(() -> host.front instanceof ActivityStartRegistration, 10000));
        // Runs one second of the main looper's clock, so work posted by the registration start
        // screen is done before its views are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(host.front.findViewById(R.id.preparing_input));
        click(host.front.findViewById(R.id.preparing_login));
        assertTrue(host.runUntil(() -> host.front instanceof ActivityLogin, 5000));
        click(((ActivityLogin) host.front).loginEnterRegcodeButton);
        assertTrue(host.runUntil(() -> host.front instanceof ActivityStartHivetaxiDriverapp, 5000));
        ActivityStartHivetaxiDriverapp org = (ActivityStartHivetaxiDriverapp) host.front;
        EditText code = org.findViewById(R.id.pin_value);

        // The test expects "4321" to differ from FleetServer.SEED_ORG_CODE, so the send ends in
        // the message_error_code dialog, which is dismissed before the second try.
        code.setText("4321");
        click(org.findViewById(R.id.send_pin));
        assertTrue(host.runUntil(() -> org.getString(R.string.message_error_code).equals(dialogText()), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        code.setText(String.valueOf(FleetServer.SEED_ORG_CODE));
        click(org.findViewById(R.id.send_pin));
        // Either start screen is accepted as the app starting over.
        assertTrue(host.runUntil(() -> host.front instanceof ActivityStart || host.front instanceof ActivityStartRegistration, 5000));
        // The code is checked as the string field "code" of the last connections request body.
        assertEquals(String.valueOf(FleetServer.SEED_ORG_CODE), server.lastRequest("/api/central/1.0/connections").getAsJsonObject().get("code").getAsString());
        // The organisation's servers by priority: this one (5), then 3, then 1.
        assertEquals(Arrays.asList(server.hostPort(), "127.0.0.3:" + server.port(), "127.0.0.2:" + server.port()),
                ServiceLocator.getPreferenceStore().getLocalServers());
        // The code screen must be finishing once the app has started over.
        assertTrue(org.isFinishing());
    }
}
