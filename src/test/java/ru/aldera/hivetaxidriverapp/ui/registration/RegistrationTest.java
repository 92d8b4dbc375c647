package ru.aldera.hivetaxidriverapp.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Year;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    static Fragment step(AppHost host) {
        return ((ActivityRegistration) host.front).getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
    }

    static void type(AppHost host, int id, String text) {
        ((EditText) host.front.findViewById(id)).setText(text);
    }

    static void click(AppHost host, int id) {
        LoginTest.click(host.front.findViewById(id));
    }

    /** Types on the app's own keyboard view: a tap on the key of each character. */
    static void typeOnKeyboard(AppHost host, String text) {
        for (char c : text.toCharArray()) {
            KeyboardView view = host.front.findViewById(R.id.keyboardview);
            Keyboard.Key key = null;
            for (Keyboard.Key k : view.getKeyboard().getKeys()) if (k.codes[0] == c) key = k;
            assertNotNull("no key " + c, key);
            float x = view.getPaddingLeft() + key.x + key.width / 2f, y = view.getPaddingTop() + key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    /** Picks a row of the dictionary list the app shows (1 brands, 2 models, 3 colours, 4 body types). */
    static void pick(AppHost host, int mode, int position) throws Exception {
        assertTrue(host.runUntil(() -> step(host) instanceof FRegListData && ((FRegListData) step(host)).mode == mode
                && ((FRegListData) step(host)).adapter != null, 5000));
        ListView list = host.front.findViewById(R.id.reg_list_search);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Step 1 as a new driver fills it (the residence forgotten at first), then the plate type of the given row. */
    static AppHost toPlate(int maskRow) throws Exception {
        AppHost host = LoginTest.chooser(false);
        click(host, R.id.preparing_reg);
        assertTrue(host.runUntil(() -> host.front instanceof ActivityRegistration && step(host) instanceof FRegStep1, 5000));
        type(host, R.id.reg_last_name, "Nazarov");
        type(host, R.id.reg_first_name, "Timur");
        ((RadioButton) host.front.findViewById(R.id.reg_radio_man)).setChecked(true);
        click(host, R.id.reg_calendar);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        LoginTest.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("05.03.1990", ((EditText) host.front.findViewById(R.id.reg_calendar)).getText().toString());
        click(host, R.id.send_step_one_button);
        assertEquals(host.front.getString(R.string.error_residence_value), ((EditText) host.front.findViewById(R.id.reg_residence)).getError());
        type(host, R.id.reg_residence, "Tashkent");
        click(host, R.id.send_step_one_button);
        assertTrue(host.runUntil(() -> step(host) instanceof FRegStep2, 5000));

        // The plate types come from the server's masks, sorted by name (RU before UZ).
        click(host, R.id.blok_edit_click);
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.mask_cont);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(maskRow).performClick();
        assertTrue(host.runUntil(() -> step(host) instanceof FRegStep2 && step(host).isResumed()
                && ((ActivityRegistration) host.front).state.selectedRegNumber != null, 5000));
        // The plate field has the focus, and with it the app's keyboard.
        assertEquals(View.VISIBLE, host.front.findViewById(R.id.activity_keyboardview).getVisibility());
        return host;
    }

    @Test
    public void newDriverRegistersWithCarAndSmsCode() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = toPlate(1);
        typeOnKeyboard(host, "01A123BC");
        assertEquals("01 A 123 BC", ((EditText) host.front.findViewById(R.id.step_two_reg_num)).getText().toString());

        // A brand leads on to its models and the colours; the body type is picked from its own field.
        click(host, R.id.step_two_brands_frame);
        pick(host, 1, 0);
        pick(host, 2, 1);
        pick(host, 3, 0);
        assertTrue(host.runUntil(() -> step(host) instanceof FRegStep2 && step(host).isResumed(), 5000));
        click(host, R.id.step_two_body_types_frame);
        pick(host, 4, 2);
        assertTrue(host.runUntil(() -> step(host) instanceof FRegStep2 && step(host).isResumed(), 5000));
        // Last: Robolectric's Spinner calls its listener at once where Android posts it, which
        // would cut short the list steps above once a year is chosen.
        ((Spinner) host.front.findViewById(R.id.step_two_year)).setSelection(3);
        click(host, R.id.send_step_two_button);
        assertTrue(host.runUntil(() -> step(host) instanceof FRegStep3, 5000));

        // Step 3: a new phone under the first country's mask, sent from the keyboard's Send key.
        String digits = String.format("9%08d", System.nanoTime() % 100000000);
        type(host, R.id.login_phone_code, digits);
        ((EditText) host.front.findViewById(R.id.login_phone_code)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(host.runUntil(() -> step(host) instanceof FRegStep4, 5000));
        JsonObject body = server.lastRequest("/api/driver-app/1.0/driver/submit").getAsJsonObject().getAsJsonObject("body");
        assertEquals("+998" + digits, body.get("phone").getAsString());
        assertEquals(0, body.get("gender").getAsInt());
        assertEquals("Tashkent", body.get("residence").getAsString());
        assertEquals("1990-03-05T00:00:00-00:00", body.get("birthDate").getAsString());
        assertEquals("{\"brand\":1,\"model\":12,\"color\":1,\"bodyType\":3,\"regNum\":\"01A123BC\",\"year\":"
                + (Year.now().getValue() - 2) + "}", body.getAsJsonObject("car").toString());
        int id = ((ActivityRegistration) host.front).state.registrationId;

        // Step 4: no SMS yet: resend it, or ask for a call.
        click(host, R.id.reg_error_sms);
        click(host, R.id.reg_block_error_left);
        assertTrue(host.runUntil(() -> server.requestCount("/api/driver-app/1.0/driver/resubmit") > 0, 5000));
        assertTrue(host.runUntil(() -> host.front.getString(R.string.rerequest).equals(ShadowToast.getTextOfLatestToast()), 5000));
        click(host, R.id.reg_block_error_right);
        assertTrue(host.runUntil(() -> host.front.getString(R.string.requested_call_info).equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("voice", server.lastRequest("/api/driver-app/1.0/driver/resubmit").getAsJsonObject().get("confirmationType").getAsString());

        // The app is left here and its process ends; the next start resumes at the code.
        new Instrumentation().callActivityOnPause(host.front);
        AppHost again = new AppHost(server.hostPort()).launch();
        assertTrue(again.runUntil(() -> again.front instanceof ActivityRegistration && step(again) instanceof FRegStep4, 10000));
        assertEquals(id, ((ActivityRegistration) again.front).state.registrationId);
        type(again, R.id.edit_step_tree_code, "12");
        click(again, R.id.send_step_tree_code);
        assertEquals(again.front.getString(R.string.error_code), ShadowToast.getTextOfLatestToast());
        type(again, R.id.edit_step_tree_code, server.lastCode("reg:" + id));
        ((EditText) again.front.findViewById(R.id.edit_step_tree_code)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(again.runUntil(() -> again.front instanceof ActivityWork, 10000));
        assertTrue(ServiceLocator.getPreferenceStore().isLoggedIn());
    }

    /** The plate is typed under its mask: digits and the country's letters each on their own keyboard. */
    @Test
    public void plateFollowsItsMaskAndKeyboard() throws Exception {
        AppHost host = toPlate(0);
        EditText plate = host.front.findViewById(R.id.step_two_reg_num);
        KeyboardView keyboard = host.front.findViewById(R.id.keyboardview);
        assertEquals("A 555 AA 55", plate.getHint().toString());
        typeOnKeyboard(host, "\u0410123\u0412\u0421");
        assertEquals("\u0410 123 \u0412\u0421", plate.getText().toString());
        // Digits of the region follow on the digit keyboard: a letter has no key there.
        assertEquals('1', keyboard.getKeyboard().getKeys().get(0).codes[0]);
        typeOnKeyboard(host, "77");
        assertEquals("\u0410 123 \u0412\u0421 77", plate.getText().toString());
        assertEquals("\u0410 123 \u0412\u0421 77", ((TextView) host.front.findViewById(R.id.text_step_two_reg_num)).getText().toString());

        // The car is not described yet: the step does not go on.
        click(host, R.id.send_step_two_button);
        assertEquals(host.front.getString(R.string.error_count_edit), ShadowToast.getTextOfLatestToast());
        assertTrue(step(host) instanceof FRegStep2);
    }
}
