/*
 * Exercises the order card that opens when a list row is tapped. Details that arrive later from
 * the server refresh the open card, and a removed order closes it. A preorder is reserved from the
 * card and then given back through its cancel confirm panel. Every step waits with runUntil on the
 * app's views, its order repository or the fleet server's recorded requests.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.OffsetDateTime;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.OrderManager;

@RunWith(RobolectricTestRunner.class)
public class OrderCardTest {

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** Job 3: the card shows the entrance, flat, comment and fixed total, refreshes on an update and closes when the order goes. */
    @Test
    public void cardShowsDetailsRefreshesAndClosesWhenOrderIsRemoved() throws Exception {
        OrdersHost h = new OrdersHost(true);
        long id = h.server.dispatchOrder("Chorsu", "Navoi", 18000);
        assertTrue(h.runUntil(() -> h.row(1, id) != null));
        h.tapRow(1, id);
        assertTrue(h.runUntil(() -> h.card(id) != null));
        View card = h.card(id);
        // Before the server sends the fare details, the total shows the by-way text rather than a
        // sum.
        assertEquals(h.work.getString(R.string.order_info_by_way_), text(card, R.id.total_value));

        h.server.describeOrder(id, "Ring twice", "2", "15", true);
        // After describeOrder, the total starts with the dispatched price 18000, and the entrance
        // "2" and flat "15" are joined into one address line.
        assertTrue(h.runUntil(() -> text(card, R.id.total_value).startsWith("18000")));
        assertEquals("entrance 2, flat 15", text(card, R.id.io_addr_comment));
        assertEquals("Ring twice", text(card, R.id.io_comment_text));
        assertTrue(card.findViewById(R.id.io_comment).isShown());

        h.server.cancelOrder(id);
        assertTrue(h.runUntil(() -> h.card(id) == null));
    }

    /** Job 3: a preorder is reserved (Order.tryApply), then the reservation is cancelled through the confirm panel (Order.decline). */
    @Test
    public void preorderIsReservedThenCancelled() throws Exception {
        OrdersHost h = new OrdersHost(true);
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        long id = h.server.dispatchOrder("Chorsu", "Yunusobod", 30000, OffsetDateTime.now().plusHours(3));
        assertTrue(h.runUntil(() -> h.row(2, id) != null));
        // A preorder three hours ahead goes to list 2, where its row shows the pre-time view.
        assertTrue(h.row(2, id).findViewById(R.id.order_info_dt_pretime).getVisibility() == View.VISIBLE);

        h.tapRow(2, id);
        assertTrue(h.runUntil(() -> h.card(id) != null));
        h.card(id).findViewById(R.id.io_cont_button_buy).performClick();
        // Waits for both the move to repository list 2 and orderState 7 before checking the
        // request.
        assertTrue(h.runUntil(() -> orders.findOrderByIdInList(id, 2) != null && orders.findOrderById(id).orderState == 7));
        assertEquals(id, h.server.lastRequest("Order.tryApply").getAsJsonObject().get("id").getAsLong());

        // The reserved order then shows as a row in list 3, where the cancel path starts.
        assertTrue(h.runUntil(() -> h.row(3, id) != null));
        h.tapRow(3, id);
        assertTrue(h.runUntil(() -> h.card(id) != null));
        View card = h.card(id);
        assertTrue(h.runUntil(() -> card.findViewById(R.id.io_button_cancel).isShown()));
        card.findViewById(R.id.io_button_cancel).performClick();
        assertTrue(h.runUntil(() -> card.findViewById(R.id.order_cancel).isShown()));
        card.findViewById(R.id.order_cancel_ok).performClick();
        // Declining returns the order to repository list 1, and the server sets its status to 1.
        assertTrue(h.runUntil(() -> h.server.requestCount("Order.decline") > 0 && orders.findOrderByIdInList(id, 1) != null));
        assertEquals(1, h.server.orderJson(id).get("status").getAsInt());
    }
}
