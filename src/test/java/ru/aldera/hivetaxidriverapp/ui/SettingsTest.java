/*
 * Checks what the driver settings screen and its neighbouring option and stand screens write to
 * the stores and to the server, on hosts started by WorkScreenTest.work. The statically imported
 * server is WorkScreenTest's field, so it sees both the @Before reset here and the reassignment
 * inside work. openSettings goes through the slide menu to FSettingsDrivers and is the entry point
 * for most tests. The car option test undoes its shift and plan in a finally block.
 */
package ru.aldera.hivetaxidriverapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.google.gson.JsonObject;

import net.uztaxi.driver.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.DummyActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.menu.FWorkMenu;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.server;
import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.shows;
import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.touch;
import static ru.aldera.hivetaxidriverapp.ui.WorkScreenTest.work;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void freshServer() throws java.io.IOException {
        WorkScreenTest.server = AppHost.server();
    }

    /**
     * The menu wait is not asserted; only the settings screen's arrival is, each within 2 seconds.
     * Returns the work activity for view lookups.
     */
    static ActivityWork openSettings(AppHost host) throws Exception {
        ActivityWork w = (ActivityWork) host.front;
        w.findViewById(R.id.work_open_slide_menu).performClick();
        host.runUntil(() -> shows(host, R.id.work_menu_fragment_container, FWorkMenu.class), 2000);
        touch(w.findViewById(R.id.m_settings));
        assertTrue(host.runUntil(() -> shows(host, R.id.item_menu_container, FSettingsDrivers.class), 2000));
        return w;
    }

    @Test
    public void preOrderSwitchIsStored() throws Exception {
        AppHost host = work(true);
        ActivityWork w = openSettings(host);
        // Read first so the test holds whichever way the flag starts.
        boolean before = ServiceLocator.getFileStore().getBoolPref("enabled_pre_order");

        w.findViewById(R.id.settings_enabled_pre_order).performClick();

        assertEquals(!before, ServiceLocator.getFileStore().getBoolPref("enabled_pre_order"));
        // The label follows the new state: the off caps string if the flag was on, else the on
        // one.
        assertTrue(host.visibleTexts().contains(w.getString(before ? R.string.of_all_caps : R.string.on_all_caps)));
    }

    @Test
    public void okOnTheMapChoiceKeepsTheCurrentMap() throws Exception {
        AppHost host = work(true);
        // Seeded before the screen opens, so confirming the dialog without a pick must leave index
        // 1 and its label.
        ServiceLocator.getFileStore().setIntPref("def_maps36", 1);  // Google
        ActivityWork w = openSettings(host);

        AppHost.tap(w.findViewById(R.id.settings_maps));  // the binding debounces its clicks until the looper runs
        // Presses OK on the latest dialog, the one the maps row opened.
        AppHost.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(1, ServiceLocator.getFileStore().getDefaultMapIndex());
        assertTrue(host.visibleTexts().contains("Google"));
    }

    @Test
    public void textSizeKeepsItsStepWhenTheSettingsOpenAgain() throws Exception {
        // Opened as the menu's Settings item opens it.
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        w.openDriverSettings();
        assertTrue(host.runUntil(() -> shows(host, R.id.item_menu_container, FSettingsDrivers.class), 2000));
        // Kept so the second wait can demand a new instance.
        Object first = WorkScreenTest.in(host, R.id.item_menu_container);
        ((SeekBar) w.findViewById(R.id.settings_text_size)).setProgress(29);

        // Opened again, the screen reads the stored size back.
        w.openDriverSettings();
        // A different FSettingsDrivers instance means the progress read next comes from a freshly
        // built view, not the one just set.
        assertTrue(host.runUntil(() -> shows(host, R.id.item_menu_container, FSettingsDrivers.class)
                && WorkScreenTest.in(host, R.id.item_menu_container) != first, 2000));
        View again = WorkScreenTest.in(host, R.id.item_menu_container).getView();
        assertEquals(29, ((SeekBar) again.findViewById(R.id.settings_text_size)).getProgress());
        // Progress 29 must be stored as the scale 1.29, checked to within 0.0001.
        assertEquals(1.29f, ServiceLocator.getFileStore().getTextSizeScale(), 0.0001f);
    }

    @Test
    public void deleteProfileForgetsTheDriverAndExits() throws Exception {
        AppHost host = work(true);
        ActivityWork w = openSettings(host);

        // Clicks the view with this literal id, then confirms the latest dialog with its positive
        // button.
        w.findViewById(2131297156).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Confirming ends on DummyActivity with the login cleared and App.running false.
        assertTrue(host.runUntil(() -> host.front instanceof DummyActivity, 3000));
        assertFalse(ServiceLocator.getPreferenceStore().isLoggedIn());
        assertFalse(App.running);
    }

    @Test
    public void carOptionToggleIsSentAndAnErrorRevertsIt() throws Exception {
        // The 11 given here is the carId the update request must carry.
        server.beginShift(11);
        server.activatePlan("day");  // with no plan the app opens the plans screen over the options
        try {
            AppHost host = work(true);
            ActivityWork w = (ActivityWork) host.front;
            // Waited on without asserting; the final check reads the selected car's option list.
            host.runUntil(() -> ServiceLocator.getSettingsStore().getSelectedCar() != null, 5000);
            w.showOptions();
            assertTrue(host.runUntil(() -> shows(host, R.id.item_menu_container, FOptions.class), 2000));
            // The first row's switch is the option the request must name as id 1.
            DefSwitch childSeat = (DefSwitch) ((ViewGroup) w.findViewById(R.id.options_list)).getChildAt(0).findViewById(R.id.option_switcher);
            // Earlier Car.update requests are counted so each click is checked as exactly one
            // more.
            int sent = server.requestCount("Car.update");

            childSeat.performClick();
            assertTrue(host.runUntil(() -> server.requestCount("Car.update") == sent + 1, 5000));
            JsonObject p = server.lastRequest("Car.update").getAsJsonObject();
            assertEquals(11, p.get("carId").getAsLong());
            assertEquals(1, p.get("optionId").getAsLong());
            assertTrue(p.get("state").getAsBoolean());
            assertTrue(childSeat.state);

            // With sessions expired the second click still sends a request, which fails; the
            // switch must end on again, as must the stored car's first option.
            server.expireSessions();
            childSeat.performClick();
            assertTrue(host.runUntil(() -> server.requestCount("Car.update") == sent + 2 && childSeat.state, 5000));
            assertTrue(ServiceLocator.getSettingsStore().getSelectedCar().optionList.get(0).state);
        } finally {
            server.deactivatePlan();
            server.endShift();
        }
    }

    @Test
    public void registeringAtAStandClosesTheStandList() throws Exception {
        AppHost host = work(true);
        ActivityWork w = (ActivityWork) host.front;
        host.runUntil(() -> !App.instance.reconnectRequested, 5000);  // the news banner, if any, is closed first
        // If the news banner shows, Back closes it before the stand list opens.
        if (shows(host, R.id.work_new_news_fragment_container, NewNewsFragment.class)) {
            w.onBackPressed();
        }
        w.openStandSelect();
        // More than one row is needed: row 0 leaves the queue and row 1 is the first stand.
        assertTrue(host.runUntil(() -> w.findViewById(R.id.ss_list) != null
                && ((ViewGroup) w.findViewById(R.id.ss_list)).getChildCount() > 1, 5000));

        ((ViewGroup) w.findViewById(R.id.ss_list)).getChildAt(1).performClick();

        // Registering closes the list, sends an id with Stands.register and stores a queue
        // position above 0.
        assertTrue(host.runUntil(() -> !shows(host, R.id.work_extra_fragment_container, FStandSelect.class), 5000));
        assertTrue(server.lastRequest("Stands.register").getAsJsonObject().has("id"));
        assertTrue(ServiceLocator.getSettingsStore().standsPosition.getPosition() > 0);
        // Leaving the queue again is waited on but not asserted.
        w.openStandSelect();
        host.runUntil(() -> ((ViewGroup) w.findViewById(R.id.ss_list)).getChildCount() > 1, 5000);
        ((ViewGroup) w.findViewById(R.id.ss_list)).getChildAt(0).performClick();  // leave the queue again
        host.runUntil(() -> server.requestCount("Stands.unregister") > 0 && !shows(host, R.id.work_extra_fragment_container, FStandSelect.class), 5000);
    }
}
