/*
 * Checks order offers end to end against the fleet server. A helper has the server offer an
 * existing order with a time-to-live, then waits until the offer reaches the app's order
 * repository and its card opens with the cancel button shown. Each test then accepts the offer,
 * declines it or lets it expire. The outcome is read back from the server's recorded requests and
 * from repository list 3, where the offer is found while it is open.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.data.TripFare;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    /** Opens the offer of a new order on the card; returns the card's view. */
    private static View offer(OrdersHost h, long id, int ttlSeconds, String[] offerId) throws Exception {
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        offerId[0] = h.server.offerOrder(id, ttlSeconds);
        // Waits for both the card and the repository entry, since the assertions below read the
        // entry and the card's views.
        assertTrue(h.runUntil(() -> h.card(id) != null && orders.findOrderByIdInList(id, 3) != null));
        TripFare offer = orders.findOrderByIdInList(id, 3);
        // The offer's uid must be the id the server returned; below, a 60 s offer passes with
        // anything from 50000 to 70000 ms left.
        assertEquals(offerId[0], offer.orderUid);
        // The time left, by the app's clock (synchronised with the server's at authorisation).
        assertEquals(ttlSeconds * 1000, offer.pointsCount, 10000);
        View card = h.card(id);
        assertTrue(h.runUntil(() -> card.findViewById(R.id.io_button_cancel).isShown()));
        return card;
    }

    /** Job 4: an offer opens the card with its countdown; accepting it (Order.offerAccept) assigns the order. */
    @Test
    public void offerIsAccepted() throws Exception {
        OrdersHost h = new OrdersHost(true);
        // One-element array that carries the offer id back out of the helper, which returns the
        // card.
        String[] offerId = new String[1];
        long id = h.server.dispatchOrder("Amir Temur", "Airport", 40000);
        View card = offer(h, id, 60, offerId);
        assertTrue(card.findViewById(R.id.io_confirm_progressbar).isShown());

        card.findViewById(R.id.io_cont_button_buy).performClick();
        assertTrue(h.runUntil(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderByIdInList(id, 2) != null));
        assertEquals(offerId[0], h.server.lastRequest("Order.offerAccept").getAsJsonObject().get("offerId").getAsString());
        // Accepting moves the order: it now shows in list 2 and no longer in list 3.
        assertNull(ServiceLocator.getSettingsStore().orderRepository.findOrderByIdInList(id, 3));
        h.server.cancelOrder(id);
    }

    /** Job 4: a declined offer (Order.offerDecline) leaves the card as a plain order; an expired one (Order.offerExpired) too. */
    @Test
    public void offerIsDeclinedAndAnotherExpires() throws Exception {
        OrdersHost h = new OrdersHost(true);
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        String[] offerId = new String[1];
        long id = h.server.dispatchOrder("Chorsu", "Navoi", 15000);
        View card = offer(h, id, 60, offerId);

        card.findViewById(R.id.io_button_cancel).performClick();
        assertTrue(h.runUntil(() -> h.server.requestCount("Order.offerDecline") > 0 && orders.findOrderByIdInList(id, 3) == null));
        assertEquals(offerId[0], h.server.lastRequest("Order.offerDecline").getAsJsonObject().get("offerId").getAsString());
        // Declining leaves the order unassigned on the server.
        assertNull(h.server.orderJson(id).get("driverId"));
        assertTrue(h.runUntil(() -> !card.findViewById(R.id.io_button_cancel).isShown()));

        long other = h.server.dispatchOrder("Yunusobod", "Chorsu", 22000);
        View next = offer(h, other, 60, offerId);
        // Expiry comes from the server alone, without any tap; offerId[0] now holds this second
        // offer's id.
        h.server.expireOffer(other);
        assertTrue(h.runUntil(() -> orders.findOrderByIdInList(other, 3) == null && !next.findViewById(R.id.io_button_cancel).isShown()));
    }
}
