/*
 * Drives the reserved-preorder alarm through a shared OrdersHost. Each case dispatches a preorder
 * due in 20 minutes, assigns it to the driver on the server and waits for the confirmation alarm.
 * It then presses one of the alarm's buttons and checks the server's order status. Taking the
 * order closes the alarm with a toast; giving it up goes through the alarm's own cancel panel.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.OffsetDateTime;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersHost;

/** Job: the alarm for a reserved preorder whose time comes near: the driver takes it, or gives it up. */
@RunWith(RobolectricTestRunner.class)
public class ReservedAlarmTest {
    OrdersHost o;

    /**
     * Reads o.work, which runUntil keeps pointing at the front work screen, so the lookup follows
     * a newly started activity; it is null while no alarm is shown.
     */
    Fragment alarm() { return o.work.getSupportFragmentManager().findFragmentById(R.id.work_alarm_container); }

    /** A preorder for 20 minutes from now, reserved by the driver: its alarm opens. */
    long reserved(String from) throws InterruptedException {
        long id = o.server.dispatchOrder(from, "Chorsu", 20000, OffsetDateTime.now().plusMinutes(20));
        o.server.assignOrder(id);
        // Checks the orderId argument as well, so that only the alarm for this order counts.
        assertTrue(o.runUntil(() -> alarm() instanceof FOrderAlarmConfirmation && alarm().getArguments().getLong("orderId") == id));
        return id;
    }

    void click(int id) { alarm().getView().findViewById(id).performClick(); }

    int status(long id) { return o.server.orderJson(id).get("status").getAsInt(); }

    @Test
    public void takeOrGiveUp() throws Exception {
        o = new OrdersHost(true);
        long taken = reserved("Navoi");
        click(R.id.order_alarm_conf_button_buy);
        assertTrue(o.runUntil(() -> alarm() == null));
        assertEquals("Order confirmed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, status(taken));

        long given = reserved("Yunusobod");
        click(R.id.order_alarm_conf_button_cancel);
        assertTrue(o.runUntil(() -> alarm().getView().findViewById(R.id.order_cancel).isShown()));
        click(R.id.order_cancel_ok);
        assertTrue(o.runUntil(() -> status(given) == 1));
        assertTrue(o.runUntil(() -> alarm() == null));
    }
}
