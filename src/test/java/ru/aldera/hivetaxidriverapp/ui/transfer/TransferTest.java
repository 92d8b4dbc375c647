/*
 * Drives a balance transfer to another driver, reached from the money page in ActivityWork against
 * a local FleetServer. Step one must refuse a missing callsign with a toast, and an amount one
 * above the balance must lead to TransferMoneyErrorBalanse and back. An amount of 1000 must reach
 * TransferMoneyStepTwo, where the transferNew request carries the callsign and the recipient's
 * name is shown. Confirming must end at TransferMoneyFinish with the server balance 1000 lower.
 * The local type() helper writes into the fragment held in item_menu_container.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.click;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.fragment;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.page;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.row;

import android.widget.EditText;
import android.widget.TextView;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ui.money.WorkDriver;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * Looks the field up inside the current menu fragment's view, not the whole activity.
     */
    static void type(AppHost host, int id, String text) {
        ((EditText) fragment(host, R.id.item_menu_container).getView().findViewById(id)).setText(text);
    }

    @Test
    public void transferToAnotherDriverAfterTooMuchAndConfirm() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = WorkDriver.start();
        float before = server.balance();

        click(host, R.id.work_top_fragment_container, R.id.buttonBalanceConstraintLayout);
        // Waits until the page exists and has its view, since row() reads from that view.
        assertTrue(host.runUntil(() -> page(host, 600000) != null && page(host, 600000).getView() != null, 5000));
        click(host, row(page(host, 600000), 0).findViewById(R.id.money_list_header_transfer_balance));
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof TransferMoneyStepOne, 5000));

        type(host, R.id.f_transfer_summ, "1000");
        click(host, R.id.item_menu_container, R.id.f_transfer_continue);
        // The toast is checked straight after the click with no wait, so this check needs no
        // server call.
        assertEquals(host.front.getString(R.string.callsign_empty), ShadowToast.getTextOfLatestToast());

        type(host, R.id.f_transfer_drivers, FleetServer.SEED_WORKER_CALLSIGN);
        // The cast drops any fraction before adding one, so 5000.5 gives "5001", still above the
        // balance.
        type(host, R.id.f_transfer_summ, String.valueOf((long) before + 1));
        click(host, R.id.item_menu_container, R.id.f_transfer_continue);
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof TransferMoneyErrorBalanse, 5000));
        // On the balance error screen, f_transfer_send_summ returns to step one with its fields to
        // be typed again.
        click(host, R.id.item_menu_container, R.id.f_transfer_send_summ);
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof TransferMoneyStepOne, 5000));

        type(host, R.id.f_transfer_summ, "1000");
        click(host, R.id.item_menu_container, R.id.f_transfer_continue);
        // The wait also needs the view, since the name is read from it next.
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof TransferMoneyStepTwo
                && fragment(host, R.id.item_menu_container).getView() != null, 5000));
        // transferNew is sent on the way to step two, before the transfer is confirmed.
        assertEquals(FleetServer.SEED_WORKER_CALLSIGN, server.lastRequest("Payment.transferNew").getAsJsonObject().get("callsign").getAsString());
        TextView name = fragment(host, R.id.item_menu_container).getView().findViewById(R.id.f_transfer_name);
        assertEquals("Bekzod Tursunov", name.getText().toString());

        click(host, R.id.item_menu_container, R.id.f_transfer_continue);
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof TransferMoneyFinish, 5000));
        // The balance drops by 1000 only once the transfer is confirmed, within float tolerance.
        assertEquals(before - 1000, server.balance(), 0.01);
    }
}
