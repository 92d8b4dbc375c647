/*
 * Walks the radar templates screen in the top fragment container. Starting from three templates,
 * it adds one through the editor, marks it, reopens it and deletes it. It then leaves the screen
 * and checks the filter requests sent to the server. Views are driven through WorkDriver's click
 * and fragment helpers, and each screen change is awaited with runUntil.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.click;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.money.WorkDriver;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;

@RunWith(RobolectricTestRunner.class)
public class RadarTest {

    /**
     * Null unless the top container holds the radar, so polling conditions can call it before the
     * radar opens.
     */
    static FRadar radar(AppHost host) {
        return fragment(host, R.id.work_top_fragment_container) instanceof FRadar ? (FRadar) fragment(host, R.id.work_top_fragment_container) : null;
    }

    static String name(FRadar radar, int row) {
        return ((TextView) radar.radarContenerList.getChildAt(row).findViewById(R.id.radar_name_template)).getText().toString();
    }

    @Test
    public void addSelectAndDeleteATemplateThenLeaveWithTheFilterSent() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = WorkDriver.start();
        ((ActivityWork) host.front).openRadar();
        assertTrue(host.runUntil(() -> radar(host) != null && radar(host).radarContenerList.getChildCount() == 3, 5000));

        click(host, R.id.work_top_fragment_container, R.id.radar_add);
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FRadarEditor, 5000));
        // Saving with no name yet is refused with a toast, and the editor stays open.
        click(host, R.id.work_top_fragment_container, R.id.edit_button);
        assertEquals(host.front.getString(R.string.set_name_template), ShadowToast.getTextOfLatestToast());
        FRadarEditor editor = (FRadarEditor) fragment(host, R.id.work_top_fragment_container);
        editor.editorEditName.setText("Airport");
        click(host, editor.radarKmSwitcher);
        // Typed as 2500 with the km switch on, the radius is stored as 2.5, that is, the entry
        // divided by 1000.
        editor.editorKmEditText.setText("2500");
        click(host, editor.editButton);
        assertTrue(host.runUntil(() -> radar(host) != null && radar(host).radarContenerList.getChildCount() == 4, 5000));
        // The new template is appended as the fourth row, index 3, matching index 3 in the stored
        // settings.
        assertEquals("Airport", name(radar(host), 3));
        assertEquals(2.5f, ServiceLocator.getSettingsStore().stateStore.loadSettings().templates.get(3).ratio, 0.001);

        click(host, radar(host).radarContenerList.getChildAt(3).findViewById(R.id.radar_radio_button));
        // The radio button's choice is saved at once, without going through the editor.
        assertTrue(ServiceLocator.getSettingsStore().stateStore.loadSettings().templates.get(3).playSound);
        click(host, radar(host).radarContenerList.getChildAt(3).findViewById(R.id.radar_text_theme_list));
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FRadarEditor, 5000));
        assertEquals("Airport", ((FRadarEditor) fragment(host, R.id.work_top_fragment_container)).editorEditName.getText().toString());
        // On an existing template the same edit button asks for confirmation, and the positive
        // answer removes it, leaving three rows again.
        click(host, R.id.work_top_fragment_container, R.id.edit_button);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(host, confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(host.runUntil(() -> radar(host) != null && radar(host).radarContenerList.getChildCount() == 3, 5000));

        // Counts are taken just before leaving, because earlier steps may already have sent these
        // requests.
        int views = server.requestCount("Order.view.apply"), radius = server.requestCount("AutoOffer.setMaxRadius");
        host.front.onBackPressed();
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FOrdersTabs, 5000));
        // Leaving the radar sends setMaxRadius exactly once and at least one view filter request.
        assertTrue(host.runUntil(() -> server.requestCount("AutoOffer.setMaxRadius") == radius + 1, 5000));
        assertTrue(server.requestCount("Order.view.apply") > views);
    }
}
