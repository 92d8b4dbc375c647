/*
 * Covers the main orders flow for a driver started off shift. Picking a car in the popup opens the
 * shift. A dispatched order then shows in the current list with its addresses, fare and driver's
 * share, and taking it from the card moves it to the assigned list. A second test checks that the
 * sort button flips AppConfig.sharedState and, with distances written straight into the
 * repository, puts the nearer order first.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.OrderManager;
import ru.aldera.hivetaxidriverapp.data.TripFare;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }

    /** Jobs 1–3: the car popup opens the shift on the chosen car; a dispatched order is listed, opened and taken. */
    @Test
    public void chosenCarOpensShiftAndDispatchedOrderIsTaken() throws Exception {
        OrdersHost h = new OrdersHost(false);
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        // Off shift, the tabs show the car popup before anything else can be done.
        assertTrue(h.runUntil(() -> OrdersHost.tabs(h.work).getView().findViewById(R.id.homepagemod_popup).isShown()));
        h.host.runUntil(() -> false, 1000); // the start settles: the tabs may be opened again
        ViewGroup cars = OrdersHost.tabs(h.work).getView().findViewById(R.id.homepagemod_car_list);
        // The seed driver has two cars; the second one is picked, and the server records car 12
        // both in the Shift.begin request and in the open shift.
        assertEquals(2, cars.getChildCount());

        cars.getChildAt(1).performClick();
        assertTrue(h.runUntil(() -> ServiceLocator.getSettingsStore().state == 1));
        assertEquals(12, h.server.lastRequest("Shift.begin").getAsJsonObject().get("carId").getAsLong());
        assertEquals(12, h.server.shift().get("carId").getAsLong());
        assertTrue(h.runUntil(() -> "Chevrolet Lacetti".equals(text(h.work.getWindow().getDecorView(), R.id.carModelContainerTextView))));

        long id = h.server.dispatchOrder("Navoi", "Airport", 25000);
        assertTrue(h.runUntil(() -> h.row(1, id) != null));
        View row = h.row(1, id);
        assertEquals("Navoi Street, 30", text(row, R.id.order_row_start_addr));
        assertEquals("Tashkent International Airport", text(row, R.id.order_row_finish_addr));
        assertEquals("Standard", text(row, R.id.orders_list_fare_short_name));
        assertTrue(text(row, R.id.order_row_driver_cost).startsWith("22500")); // the driver's share: less the fleet's 10 %
        // The first tab's label must equal the repository's count for list 0.
        assertEquals(String.valueOf(orders.countOrders(0)), text(h.work.getWindow().getDecorView(), R.id.order_tabs_name1));

        h.tapRow(1, id);
        assertTrue(h.runUntil(() -> h.card(id) != null));
        h.card(id).findViewById(R.id.io_cont_button_buy).performClick();
        // Waits for a tryTake request for this very order, not just any, and for the order to
        // reach repository list 2.
        assertTrue(h.runUntil(() -> h.server.lastRequest("Order.tryTake") != null
                && h.server.lastRequest("Order.tryTake").getAsJsonObject().get("id").getAsLong() == id
                && orders.findOrderByIdInList(id, 2) != null));
        assertEquals(2, h.server.orderJson(id).get("status").getAsInt());
        // The taken order moves from the current list to the assigned list.
        assertTrue(h.runUntil(() -> h.row(3, id) != null && h.row(1, id) == null));

        h.server.cancelOrder(id);
        h.server.endShift();
        // Ending the shift on the server alone is enough for the app to go offline.
        assertTrue(h.runUntil(() -> ServiceLocator.getSettingsStore().state == -1 && h.work.findViewById(R.id.button_driver_offline).isShown()));
    }

    /** Job 2: the sort button switches the current list between time order and distance order (nearest first). */
    @Test
    public void sortButtonOrdersCurrentListByDistance() throws Exception {
        // Set before the host starts, so the first click is known to move it from 0 to 1.
        AppConfig.sharedState = 0;
        OrdersHost h = new OrdersHost(true);
        long far = h.server.dispatchOrder("Yunusobod", "Chorsu", 20000);
        long near = h.server.dispatchOrder("Amir Temur", "Navoi", 20000);
        OrderManager orders = ServiceLocator.getSettingsStore().orderRepository;
        assertTrue(h.runUntil(() -> h.row(1, near) != null && h.row(1, far) != null));
        // Distances are written after both rows appear: 7.5 km and 0.8 km, so sorting by distance
        // must put near before far.
        orders.findOrderById(far).distanceKm = 7.5f;
        orders.findOrderById(near).distanceKm = 0.8f;
        View sort = h.listFragment(1).getView().findViewById(R.id.sort_button);
        sort.performClick();
        assertEquals(1, AppConfig.sharedState);
        List<Long> shown = new java.util.ArrayList<>();
        for (int i = 0; i < h.list(1).getAdapter().getCount(); i++) shown.add(((TripFare) h.list(1).getAdapter().getItem(i)).idSuffix);
        assertTrue(shown.indexOf(near) < shown.indexOf(far));

        sort.performClick();
        assertEquals(0, AppConfig.sharedState);
    }
}
