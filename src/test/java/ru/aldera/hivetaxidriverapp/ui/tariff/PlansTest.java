/*
 * Tests the plan screens inside ActivityWork against a local FleetServer. Each test first clears
 * any active plan and begins a shift on the server, so WorkDriver.start() reaches FSetTariff with
 * no current plan. The tests cover activating a plan and then closing it, closing the chooser,
 * which ends the shift, and an activation that times out after the connection drops. Rows are
 * found through plan(), which lays the list out itself so the RecyclerView has row views to
 * search. Server state a test leaves behind is undone in finally.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.click;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.money.WorkDriver;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /** The plan list's row whose name is the text, after a layout pass of the list. */
    static View plan(AppHost host, String name) {
        // A RecyclerView only has row views after a layout. The list is measured 1080 wide and at
        // most 5000 high, so rows past that height get no view and plan() cannot find them.
        RecyclerView list = ((FSetTariff) fragment(host, R.id.item_menu_container)).tariffList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only rows laid out now are searched. When no name matches, the result is null, which is
        // what the runUntil conditions wait to change.
        for (int i = 0; i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString().equals(name)) return list.getChildAt(i);
        return null;
    }

    static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    @Test
    public void noPlanOnShiftActivatesAPlanThenTheCurrentPlanIsClosed() throws Exception {
        FleetServer server = AppHost.server();
        server.deactivatePlan();
        server.beginShift(11);
        try {
            AppHost host = WorkDriver.start();
            // The balance is read before activation, so the check after it can expect exactly 3000
            // less.
            float before = server.balance();
            assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FSetTariff
                    && plan(host, "Ten orders") != null, 10000));
            // Without a current plan no row is marked as it; each row tells its period and orders.
            assertEquals(View.GONE, plan(host, "Day pass").findViewById(R.id.is_name_def).getVisibility());
            assertEquals("days: 1, orders: unlimited", text(plan(host, "Day pass"), R.id.description_info));
            assertEquals("hours: unlimited, orders: 10", text(plan(host, "Ten orders"), R.id.description_info));
            // R.id.cont_view is the part of the row that is clicked to open FEditPlanActiv.
            click(host, plan(host, "Ten orders").findViewById(R.id.cont_view));
            assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FEditPlanActiv, 5000));
            // With no current plan, the close_plan button reads "Activate for …": one button id
            // serves both to activate and to close.
            assertTrue(text(fragment(host, R.id.item_menu_container).getView(), R.id.close_plan).startsWith("Activate for "));
            click(host, R.id.item_menu_container, R.id.close_plan);
            // The activation push takes the driver back to the list, the new plan first.
            assertTrue(host.runUntil(() -> ServiceLocator.getSettingsStore().activationInfo != null
                    && fragment(host, R.id.item_menu_container) instanceof FSetTariff
                    && ((FSetTariff) fragment(host, R.id.item_menu_container)).tariffList.getAdapter() != null, 5000));
            // After plan() lays the list out, a smaller top means a row higher in the list.
            assertTrue(plan(host, "Ten orders").getTop() < plan(host, "Day pass").getTop());
            assertEquals("ten", server.lastRequest("DriverPlans.activate").getAsJsonObject().get("planId").getAsString());
            // The 0.01 tolerance allows for the float balance.
            assertEquals(before - 3000, server.balance(), 0.01);

            // Opening the chooser from the top bar's tariff button shows support_toolbar, so the
            // wait checks it to know this screen has come up again.
            click(host, R.id.work_top_fragment_container, R.id.buttonTariffConstraintLayout);
            assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FSetTariff
                    && fragment(host, R.id.item_menu_container).getView().findViewById(R.id.support_toolbar).getVisibility() == View.VISIBLE && plan(host, "Ten orders") != null, 5000));
            // Only the active plan's row shows the is_name_def mark.
            assertEquals(View.VISIBLE, plan(host, "Ten orders").findViewById(R.id.is_name_def).getVisibility());
            assertEquals(View.GONE, plan(host, "Day pass").findViewById(R.id.is_name_def).getVisibility());
            click(host, plan(host, "Ten orders").findViewById(R.id.cont_view));
            assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FEditPlanActiv, 5000));
            // The activation id is taken before closing, because the close sets activationInfo to
            // null.
            String activationId = ServiceLocator.getSettingsStore().activationInfo.activationId;
            click(host, R.id.item_menu_container, R.id.close_plan);
            assertTrue(host.runUntil(() -> ServiceLocator.getSettingsStore().activationInfo == null
                    && fragment(host, R.id.item_menu_container) instanceof FSetTariff, 5000));
            // The deactivate request must carry the id of the activation being closed.
            assertEquals(activationId, server.lastRequest("DriverPlans.deactivate").getAsJsonObject().get("activationId").getAsString());
        } finally {
            // Runs even after a failed assertion, so the shared server is left with no plan and no
            // shift.
            server.deactivatePlan();
            server.endShift();
        }
    }

    @Test
    public void closeOnThePlanChooserEndsTheShift() throws Exception {
        FleetServer server = AppHost.server();
        server.deactivatePlan();
        server.beginShift(11);
        AppHost host = WorkDriver.start();
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FSetTariff
                && plan(host, "Day pass") != null, 10000));
        // set_tariff_close must end the shift: the app's state becomes -1, the container empties
        // and the server has no shift.
        click(host, R.id.item_menu_container, R.id.set_tariff_close);
        assertTrue(host.runUntil(() -> ServiceLocator.getSettingsStore().state == -1
                && fragment(host, R.id.item_menu_container) == null, 5000));
        assertNull(server.shift());
        // The chooser's back handling sends Shift.end again on the way out: no error box, no new shift.
        assertFalse(host.runUntil(() -> !(host.front instanceof ActivityWork) || server.requestCount("Shift.begin") > 0, 2000));
        // The driver is left offline on ActivityWork, with the offline button showing.
        assertEquals(View.VISIBLE, host.front.findViewById(R.id.button_driver_offline).getVisibility());
    }

    @Test
    public void anActivationLostWithTheConnectionEndsInTheTimeoutOnThePlanScreen() throws Exception {
        FleetServer server = AppHost.server();
        server.deactivatePlan();
        server.beginShift(11);
        try {
            AppHost host = WorkDriver.start();
            assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FSetTariff
                    && plan(host, "Day pass") != null, 10000));
            click(host, plan(host, "Day pass").findViewById(R.id.cont_view));
            assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FEditPlanActiv, 5000));
            server.dropConnections();
            // The app waits to reconnect (its delay runs on the looper clock, which stands still here).
            assertTrue(host.runUntil(() -> ServiceLocator.getWsConnector().connectionState == 2, 5000));
            // A condition that never holds just runs the host for 500 and ignores the result.
            host.runUntil(() -> false, 500);
            // The app clock is read just before the activation click, so the difference below
            // measures how long the screen waited.
            long start = App.instance.getStartTime();
            click(host, R.id.item_menu_container, R.id.close_plan);
            View progress = host.front.findViewById(R.id.work_progress_frame);
            assertEquals(View.VISIBLE, progress.getVisibility());
            // Neither an answer nor the activation push comes: after 10 ticks of the app's clock the screen gives up waiting.
            assertTrue(host.runUntil(() -> progress.getVisibility() == View.GONE, 15000));
            assertTrue(App.instance.getStartTime() - start >= 10000);
            assertEquals(host.front.getString(R.string.plan_activation_time_ran_out), ShadowToast.getTextOfLatestToast());
            // The screen stays on FEditPlanActiv after the timeout.
            assertTrue(fragment(host, R.id.item_menu_container) instanceof FEditPlanActiv);
            // No activate call ever reached the server.
            assertEquals(0, server.requestCount("DriverPlans.activate"));
        } finally {
            // Only the shift is ended here, since no plan became active.
            server.endShift();
        }
    }
}
