/*
 * Robolectric tests that drive the driver app, cold-started by WorkDriver against the shared
 * FleetServer, from the work screen into the money screen. They cover the balance pages by period
 * with the debit filter and row details, a QIWI top-up through the amount keypad, and a card
 * top-up whose outcome follows the paid flag set through setPaidForTest. The static helpers chain
 * together. openPayments opens the money screen and hands over to payments, which waits for the
 * header's add-balance and brings FPayments to the front. cards picks the card method from that
 * list, and closeDialog confirms the result and waits for FMoney again.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.click;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.fragment;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.page;
import static ru.aldera.hivetaxidriverapp.ui.money.WorkDriver.row;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fleetserver.FleetServer;
import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.ui.crash.ACrashBox;
import ru.aldera.hivetaxidriverapp.ui.money.tinkoff.V4FpayCard;
import ru.tinkoff.acquiring.sdk.b_2;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Starts at position 2 because, as the other helpers use the list, position 0 is the header
     * with add-balance and position 1 holds the filter tabs. Every later item is cast to
     * WS_ReportDriverPayments, and a list of two or fewer items gives an empty result.
     */
    static List<String> acronyms(FMoneyList list) {
        List<String> acronyms = new ArrayList<>();
        for (int i = 2; i < list.adapter.getCount(); i++) acronyms.add(((WS_ReportDriverPayments) list.adapter.getItem(i)).acronym);
        return acronyms;
    }

    /** Money, then the list header's add-balance (shown once the payment credentials came): the payment methods. */
    static ListView openPayments(AppHost host) throws InterruptedException {
        click(host, R.id.work_top_fragment_container, R.id.buttonBalanceConstraintLayout);
        return payments(host);
    }

    /** From the money screen: the list header's add-balance, then the payment methods. */
    static ListView payments(AppHost host) throws InterruptedException {
        // The page lookup can be null while the money screen is still building, so it is checked
        // before row 0 is laid out and searched.
        assertTrue(host.runUntil(() -> page(host, 600000) != null && row(page(host, 600000), 0)
                .findViewById(R.id.money_list_header_add_balance).getVisibility() == View.VISIBLE, 5000));
        click(host, row(page(host, 600000), 0).findViewById(R.id.money_list_header_add_balance));
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FPayments, 5000));
        assertNull(fragment(host, R.id.item_menu_container)); // the money screen closed: the methods are in front
        ListView methods = fragment(host, R.id.work_top_fragment_container).getView().findViewById(R.id.payments_list_view);
        // The condition never holds, so this only lets the app run for the full second, and its
        // result is not asserted.
        host.runUntil(() -> false, 1000); // FPayments' own credentials request
        return methods;
    }

    @Test
    public void balanceAndHistoryByPeriodDirectionAndDetails() throws Exception {
        // The same server instance is queried later for the requests it received (lastRequest) and
        // for its balance.
        FleetServer server = AppHost.server();
        AppHost host = WorkDriver.start();

        click(host, R.id.work_top_fragment_container, R.id.buttonBalanceConstraintLayout);
        // The 1-day page (600000) must have an adapter before the tab switch, otherwise the
        // pager's later pages may not exist yet.
        assertTrue(host.runUntil(() -> page(host, 600000) != null && page(host, 600000).adapter != null, 5000));
        click(host, R.id.item_menu_container, R.id.stat_tabs_3);
        // After the tab click the 30-day page is read at once. A count of at least 4 means the two
        // leading rows plus at least two payments.
        FMoneyList month = page(host, 600002);
        assertTrue(host.runUntil(() -> month != null && month.adapter.getCount() >= 4, 5000));
        FMoneyList week = page(host, 600001);
        // The test expects the deposit only within the 30-day window. The week page must show the
        // order purchase but never the deposit.
        assertTrue(host.runUntil(() -> acronyms(month).contains("payment.driver_deposit") && acronyms(week).contains("payment.driver_buy_order"), 5000));
        assertFalse(acronyms(week).contains("payment.driver_deposit"));

        // The filter tab lives in row 1. Once it is applied, the loop below requires every listed
        // sum to be negative.
        click(host, row(month, 1).findViewById(R.id.money_list_filter_tab3));
        assertTrue(host.runUntil(() -> month.adapter.getCount() >= 3, 5000));
        // -1 marks "not found". Since real payments start at position 2, the check below needs a
        // value above 1.
        int commission = -1;
        for (int i = 2; i < month.adapter.getCount(); i++) {
            WS_ReportDriverPayments p = (WS_ReportDriverPayments) month.adapter.getItem(i);
            assertTrue(p.sum < 0);
            if (p.acronym.equals("payment.driver_buy_order")) commission = i;
        }
        assertTrue(commission > 1);
        WS_ReportDriverPayments paid = (WS_ReportDriverPayments) month.adapter.getItem(commission);
        View item = row(month, commission);
        TextView comment = item.findViewById(R.id.i_money_list_comment);
        // Closed, the row shows no comment: its container is collapsed and the text not yet set.
        assertEquals(0, ((View) comment.getParent()).getHeight());
        assertEquals("", comment.getText().toString());
        click(host, item);
        // Opening a row asks the server for Payment.details with the payment's id as orderId. The
        // comment text arrives with the answer, hence the wait that follows.
        assertEquals(paid.id, server.lastRequest("Payment.details").getAsJsonObject().get("orderId").getAsLong());
        assertTrue(host.runUntil(() -> comment.getText().toString().contains("Chorsu Bazaar"), 5000));
    }

    @Test
    public void qiwiTopUpFromTheMoneyListWithAnErrorOnTheKeypad() throws Exception {
        FleetServer server = AppHost.server();
        AppHost host = WorkDriver.start();
        // The crash screen will replace host.front, so the work activity is kept here to be
        // restored by hand after the back press.
        Activity work = host.front;
        // The balance is captured before any top-up, so the final check can compare it against a
        // rise of exactly 150.
        float before = server.balance();

        ListView methods = openPayments(host);
        // Position 0 of the payment methods leads to the QIWI phone selection.
        assertTrue(methods.performItemClick(row(methods, 0), 0, 0));
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FPayQiwiSelectPhone, 5000));
        click(host, R.id.work_top_fragment_container, R.id.select_phone_button);
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FPayQiwiSetMoney, 5000));

        // With no amount entered, the submit key shows the sum-error toast and sends nothing,
        // which the unchanged request count proves.
        int sent = server.requestCount("Payment.qiwiWalletToOrg");
        click(host, R.id.work_top_fragment_container, R.id.amount_buttonOne);
        assertEquals(host.front.getString(R.string.pay_qiwi_money_error_summ), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.requestCount("Payment.qiwiWalletToOrg"));
        // After this key, the submit ends in ACrashBox showing "The sum must be positive".
        click(host, R.id.work_top_fragment_container, R.id.button11);
        click(host, R.id.work_top_fragment_container, R.id.amount_buttonOne);
        assertTrue(host.runUntil(() -> host.front instanceof ACrashBox, 5000));
        assertTrue(host.visibleTexts().contains("The sum must be positive"));
        host.front.onBackPressed();
        // host.front is set back to the saved work activity so fragment lookups resolve against it
        // again.
        host.front = work;
        assertTrue(fragment(host, R.id.work_top_fragment_container) instanceof FPayQiwiSetMoney);

        click(host, R.id.work_top_fragment_container, R.id.button12);
        // The point as the first key starts the amount at "0.".
        click(host, R.id.work_top_fragment_container, R.id.button_point);
        assertTrue(((TextView) host.front.findViewById(R.id.amount_edit_cost)).getText().toString().startsWith("0."));
        click(host, R.id.work_top_fragment_container, R.id.button12);
        click(host, R.id.work_top_fragment_container, R.id.button12);
        for (int key : new int[]{R.id.button1, R.id.button5, R.id.button11}) click(host, R.id.work_top_fragment_container, key);
        click(host, R.id.work_top_fragment_container, R.id.amount_buttonOne);
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof FPayQiwiSuccess, 5000));
        // The request carries "150", so the key sequence above leaves the amount at 150 and the
        // phone at the seeded one.
        assertEquals("150", server.lastRequest("Payment.qiwiWalletToOrg").getAsJsonObject().get("sum").getAsString());
        assertEquals(FleetServer.SEED_PHONE, server.lastRequest("Payment.qiwiWalletToOrg").getAsJsonObject().get("phone").getAsString());
        // The tolerance of 0.01 absorbs float rounding of the server balance.
        assertEquals(before + 150, server.balance(), 0.01);
    }

    /** The card method of the payment methods, once the screen lists the driver's cards (count). */
    static void cards(AppHost host, ListView methods, int count) throws InterruptedException {
        // Position 1 of the payment methods is the card method.
        assertTrue(methods.performItemClick(row(methods, 1), 1, 1));
        // The wait ends only when the card list has exactly count children and the progress frame
        // is gone, that is, once the card lookup has finished.
        assertTrue(host.runUntil(() -> fragment(host, R.id.work_top_fragment_container) instanceof V4FpayCard
                && ((ViewGroup) host.front.findViewById(R.id.pc_cardlist)).getChildCount() == count
                && host.front.findViewById(R.id.work_progress_frame).getVisibility() == View.GONE, 5000));
    }

    /** The result dialog with the title, then its OK, which goes back to the money screen. */
    static void closeDialog(AppHost host, int title) throws InterruptedException {
        // The latest dialog must be showing and titled with the given string resource, so a stale
        // dialog from an earlier step does not match.
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && host.front.getString(title).contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()), 5000));
        click(host, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming returns the user to FMoney in the menu container, which is why later steps go
        // through payments rather than openPayments.
        assertTrue(host.runUntil(() -> fragment(host, R.id.item_menu_container) instanceof FMoney, 5000));
    }

    @Test
    public void cardTopUpAttachesACardAndPaysOnlyWhenTheBillingSaysPaid() throws Exception {
        FleetServer server = AppHost.server();
        // These settings are written before launch. tinkoffUrl points at the fleet server's host
        // and port, so the acquiring requests such as /rest/AddCustomer are counted there.
        AppHost host = WorkDriver.start(settings -> {
            settings.tinkoffTerminalKey = "TerminalStandIn";
            settings.tinkoffPassword = "password";
            settings.tinkoffUrl = "https://" + server.hostPort();
        });
        try {
            ListView methods = openPayments(host);
            // Exactly two payment methods are listed: QIWI at position 0 and card at position 1.
            assertEquals(2, methods.getAdapter().getCount());
            cards(host, methods, 0);
            // With no card attached, neither continue nor the offer link is shown.
            assertEquals(View.GONE, host.front.findViewById(R.id.pc_continue).getVisibility());
            assertEquals(View.GONE, host.front.findViewById(R.id.oferta_link).getVisibility());
            // A new customer is looked up, added, then sent to the attach form, which the unpaid billing fails.
            click(host, R.id.work_top_fragment_container, R.id.pc_addcard);
            closeDialog(host, R.string.text_error_attach);
            // The customer key sent is built from the seeded driver, worker_1001.
            assertEquals("worker_1001", server.lastRequest("/rest/AddCustomer").getAsJsonObject().get("CustomerKey").getAsString());

            // From here the billing answers paid, so the next attach succeeds.
            b_2.setPaidForTest(true);
            cards(host, payments(host), 0);
            click(host, R.id.work_top_fragment_container, R.id.pc_addcard);
            closeDialog(host, R.string.text_success_attach);
            // Each attach looked the customer up once. The customer added on the first, failed
            // attempt is reused on the second, so AddCustomer was called only once.
            assertEquals(2, server.requestCount("/rest/GetCustomer"));
            assertEquals(1, server.requestCount("/rest/AddCustomer"));

            cards(host, payments(host), 1);
            // Two continues with no sum entered end in the set-sum toast.
            click(host, R.id.work_top_fragment_container, R.id.pc_continue);
            click(host, R.id.work_top_fragment_container, R.id.pc_continue);
            assertEquals(host.front.getString(R.string.text_set_summ), ShadowToast.getTextOfLatestToast());
            ((EditText) host.front.findViewById(R.id.pc_money_summ)).setText("100");
            click(host, R.id.work_top_fragment_container, R.id.pc_continue);
            closeDialog(host, R.string.text_success_payment);

            cards(host, payments(host), 1);
            b_2.setPaidForTest(false); // the billing answers unpaid again; the card stays on the screen
            click(host, R.id.work_top_fragment_container, R.id.pc_continue);
            ((EditText) host.front.findViewById(R.id.pc_money_summ)).setText("100");
            click(host, R.id.work_top_fragment_container, R.id.pc_continue);
            closeDialog(host, R.string.text_error_payment);
        } finally {
            // The flag is reset whether the test passes or fails, so it does not outlive this
            // test.
            b_2.setPaidForTest(false);
        }
    }
}
