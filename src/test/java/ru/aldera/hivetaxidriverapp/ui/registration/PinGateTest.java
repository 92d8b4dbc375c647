/*
 * Drives the app under Robolectric against a local FleetServer for a device already signed with
 * the identity and secret and stored as "car". It starts on ActivityInitPin, whose container
 * R.id.ap_cont_pin first holds FValidateCallsign and then FValidatePin. The callsign screen must
 * first show the plate from the server's car look-up. The callsign must then find the worker and
 * store its id as the on-behalf worker. On the PIN screen a wrong PIN shows error_pin_value, and
 * the worker's PIN leads to ActivityWork.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.aldera.hivetaxidriverapp.ui.registration.LoginTest.click;
import static ru.aldera.hivetaxidriverapp.ui.registration.LoginTest.dialogText;

import android.view.inputmethod.EditorInfo;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

@RunWith(RobolectricTestRunner.class)
public class PinGateTest {

    /** A "car" driver starts at the callsign, gets the PIN screen for the found worker and enters work with its PIN. */
    @Test
    public void carDriverEntersCallsignAndPin() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = new AppHost(server.hostPort());
        // All three values are stored before host.launch(), so the app starts with them.
        ServiceLocator.getPreferenceStore().setIdentity(FleetServer.SEED_IDENTITY);
        ServiceLocator.getPreferenceStore().setSecret(FleetServer.SEED_SECRET);
        ServiceLocator.getPreferenceStore().setOther("car");
        host.launch();
        assertTrue(host.runUntil(() -> host.front instanceof ActivityInitPin, 10000));
        ActivityInitPin gate = (ActivityInitPin) host.front;

        // The signed car look-up shows the device's car: the plate starts empty until the app sets it.
        FValidateCallsign callsign = (FValidateCallsign) gate.getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin);
        // Spaces are removed before comparing because the plate field shows the number split by
        // spaces. The wait lasts until the car answer has filled the field.
        assertTrue(host.runUntil(() -> callsign.regnumValue.getText().toString().replace(" ", "").equals("01A123BC"), 10000));
        // A recorded car request shows the plate came from the server's look-up.
        assertTrue(server.lastRequest("/api/driver-app/1.0/car") != null);

        callsign.callsignValue.setText(FleetServer.SEED_WORKER_CALLSIGN);
        click(gate.findViewById(R.id.send_fv_pin));
        // The same container now holds FValidatePin in place of FValidateCallsign.
        assertTrue(host.runUntil(() -> gate.getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin) instanceof FValidatePin, 5000));
        assertEquals(FleetServer.SEED_WORKER_CALLSIGN, server.lastRequest("/api/driver-app/1.0/driver/find-driver").getAsJsonObject().get("callsign").getAsString());
        // After the find-driver answer the test expects 1002 as the stored on-behalf worker id.
        assertEquals(Long.valueOf(1002), ServiceLocator.getPreferenceStore().getOnBehalfWorkerId());

        FValidatePin pin = (FValidatePin) gate.getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin);
        pin.pinValue.setText("9999");
        // IME_ACTION_DONE submits the PIN the way the keyboard's Done key does, with no button
        // click.
        pin.pinValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "9999" is expected to be a wrong PIN, so the error_pin_value dialog must appear. It is
        // dismissed before the right PIN is typed.
        assertTrue(host.runUntil(() -> gate.getString(R.string.error_pin_value).equals(dialogText()), 10000));
        ShadowDialog.getLatestDialog().dismiss();

        pin.pinValue.setText(FleetServer.SEED_WORKER_PIN);
        pin.pinValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(host.runUntil(() -> host.front instanceof ActivityWork, 10000));
    }
}
