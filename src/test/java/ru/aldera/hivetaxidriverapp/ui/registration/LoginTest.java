/*
 * Tests the driver's login screens against the fleet server. The chooser is reached with the
 * registration-code flag set in the stored config. The driver then logs in by phone with an SMS or
 * voice code, or by a registration code, and the phone entry follows the chosen country's mask.
 * Clicks run the main looper right after, and error dialogs are read through dialogText. A phone
 * too short for the mask is refused locally, with no request sent.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** From the app's start to the chooser, whose buttons show after its one-second timer. */
    static AppHost chooser(boolean regCodeEnabled) throws Exception {
        AppHost host = new AppHost(AppHost.server().hostPort());
        // The flag is written into the stored config before launch, so the app already sees it
        // when it starts.
        AppConfig config = ServiceLocator.getPreferenceStore().getHashBC();
        config.regCodeEnabled = regCodeEnabled;
        ServiceLocator.getPreferenceStore().setHashBC(config);
        host.launch();
        assertTrue(host.runUntil(() -> host.front instanceof ActivityStartRegistration, 10000));
        // Advances the main looper's clock by one second instead of waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return host;
    }

    /** Clicks a view; the bindings' clicks are debounced until the main looper runs again. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was ever shown or the latest one is dismissed, so a closed error
        // dialog reads as none.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static ActivityLogin login(AppHost host, int button) throws Exception {
        click(host.front.findViewById(button));
        assertTrue(host.runUntil(() -> host.front instanceof ActivityLogin, 5000));
        return (ActivityLogin) host.front;
    }

    @Test
    public void driverLogsInByPhoneAndSmsCode() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = chooser(false);
        ActivityLogin login = login(host, R.id.preparing_input);

        login.loginPhoneCode.setText("901112233");
        // The phone field formats as typed: 901112233 reads 90 111-22-33, and the request sends it
        // with the +998 prefix.
        assertEquals("90 111-22-33", login.loginPhoneCode.getText().toString());
        click(login.loginMainButton);
        assertTrue(host.runUntil(() -> login.loginState == 1, 5000));
        assertEquals("+998901112233", server.lastRequest("/api/driver-app/1.0/profile/register").getAsJsonObject().get("phone").getAsString());

        // The code may also come by a call.
        click(login.loginRequestcallClicker);
        assertTrue(host.runUntil(() -> login.getString(R.string.requested_call_info).equals(login.loginNotificationText.getText().toString()), 5000));
        // The call request goes to the 1.1 register path with confirmationType voice, not to the
        // 1.0 path of the SMS request.
        assertEquals("voice", server.lastRequest("/api/driver-app/1.1/profile/register").getAsJsonObject().get("confirmationType").getAsString());

        // The same field now takes the code; a wrong 0 brings the error_code dialog, which is
        // dismissed before the real code from the server is typed.
        login.loginPhoneCode.setText("0");
        click(login.loginMainButton);
        assertTrue(host.runUntil(() -> login.getString(R.string.error_code).equals(dialogText()), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        login.loginPhoneCode.setText(server.lastCode(FleetServer.SEED_PHONE));
        click(login.loginMainButton);
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork, 10000));
        assertTrue(ServiceLocator.getPreferenceStore().isLoggedIn());

        // The fleet's servers from the login outlive the built-in list: a start with a dead one still gets in.
        int closedPort;
        // Port 0 binds a free port; closing the socket at once leaves a local port with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The second start is pointed at that dead address, yet must reach the work screen.
        AppHost again = new AppHost("127.0.0.1:" + closedPort).launch();
        assertTrue(again.runUntil(() -> again.front instanceof ActivityWork, 10000));
    }

    /** With registration codes on, the chooser's register button opens the login at the code entry. */
    @Test
    public void driverLogsInWithRegistrationCode() throws Exception {
        AppHost host = chooser(true);
        click(host.front.findViewById(R.id.preparing_input));
        // With codes on, the first button reveals a button group, where register is then chosen.
        assertEquals(View.VISIBLE, host.front.findViewById(R.id.input_cont_buttons).getVisibility());
        ActivityLogin login = login(host, R.id.preparing_register);
        // The login opens at the code entry, loginState 2, rather than at the phone.
        assertEquals(2, login.loginState);

        // A wrong code 1 brings the error dialog before the seed registration code is tried.
        login.loginPhoneCode.setText("1");
        click(login.loginMainButton);
        assertTrue(host.runUntil(() -> login.getString(R.string.error_code).equals(dialogText()), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        login.loginPhoneCode.setText(FleetServer.SEED_REG_CODE);
        click(login.loginMainButton);
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork, 10000));
    }

    /** The phone is typed under the picked country's mask; a short one is refused before any request. */
    @Test
    public void phoneFollowsTheCountryMask() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = chooser(false);
        ActivityLogin login = login(host, R.id.preparing_input);
        int requests = server.requestCount("/api/driver-app/1.0/profile/register");

        login.loginPhoneCode.setText("90111");
        click(login.loginMainButton);
        // 90111 is short for the mask; the check runs on the click itself, so no waiting is needed
        // and the register request count stays the same.
        assertEquals(login.getString(R.string.error_phone_num), dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(requests, server.requestCount("/api/driver-app/1.0/profile/register"));

        click(login.loginFlagIcon);
        assertEquals(View.VISIBLE, login.loginCountrySelect.getVisibility());
        // The second country in the list switches the prefix to +7 and closes the selector.
        click(login.loginCountriesList.getChildAt(1));
        assertEquals(View.GONE, login.loginCountrySelect.getVisibility());
        assertEquals("+7 ", login.loginPhoneCodePrefix.getText().toString());
        login.loginPhoneCode.setText("9161234567");
        // Under this mask 9161234567 reads (916) 123-45-67, and it is sent as +79161234567.
        assertEquals("(916) 123-45-67", login.loginPhoneCode.getText().toString());

        // A phone the fleet does not know: the server's message, and the screen stays at the phone.
        click(login.loginMainButton);
        assertTrue(host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
        JsonObject sent = server.lastRequest("/api/driver-app/1.0/profile/register").getAsJsonObject();
        assertEquals("+79161234567", sent.get("phone").getAsString());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("+79161234567"));
        // The refusal leaves the screen at loginState 0, with only a toast carrying the phone and
        // no dialog.
        assertEquals(0, login.loginState);
        assertNull(dialogText());
    }
}
