/*
 * A single test drives a free ride, a client picked up from the street, against the fleet server.
 * A simulated GPS fix places the driver, and the taximeter button opens AWorkFreeRide. The driver
 * picks a tariff, gets the address nearest to his position, and adds a destination found by
 * search. He then changes an option and submits. The pushed order finally opens the taximeter on
 * the work screen. The helpers read views from host.front, so they are valid only while
 * AWorkFreeRide or the screen they target is in front.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AWorkFreeRide;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideAdress;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideMap;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeRideOptions;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.FFreeSetTariff;
import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersHost;

/** Job: a free ride (a client from the street), from the orders tabs' taximeter button to the taximeter. */
@RunWith(RobolectricTestRunner.class)
public class FreeRideTest {
    /**
     * Set at the start of the test and read by the helpers.
     */
    OrdersHost o;

    /**
     * Casts host.front, so it is called only after AWorkFreeRide is known to be in front.
     * Otherwise the cast throws.
     */
    Fragment screen() { return ((AWorkFreeRide) o.host.front).getSupportFragmentManager().findFragmentById(R.id.work_container); }

    RecyclerView list(int id) { return o.host.front.findViewById(id); }

    /**
     * Clicks without letting the app run, so each caller follows with a runUntil.
     */
    void click(int id) { o.host.front.findViewById(id).performClick(); }

    @Test
    public void tariffNearestAddressSearchOptionsSubmit() throws Exception {
        o = new OrdersHost(true);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The fix is simulated only once the app has registered a location listener, since an
        // earlier one would reach nobody.
        assertTrue(o.runUntil(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty()));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(41.3112);
        l.setLongitude(69.2797);
        l.setAccuracy(5);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        assertTrue(o.runUntil(() -> ServiceLocator.getLocation() != null));

        // Comfort, the first row and the one in use at the start, comes without an option list.
        o.server.dropTariffOptions(2);
        o.work.findViewById(R.id.buttonTaximeterConstraintLayout).performClick();
        // Two tariffs: a pick is offered, the checked row is the one in use.
        assertTrue(o.runUntil(() -> o.host.front instanceof AWorkFreeRide && screen() instanceof FFreeSetTariff && list(R.id.tariff_list).getChildCount() == 2));
        assertTrue(o.host.visibleTexts().containsAll(java.util.Arrays.asList("Comfort", "Standard")));
        // Row 1, Standard, is checked. The submit below expects tariffId 1 and its option list.
        list(R.id.tariff_list).getChildAt(1).findViewById(R.id.set_tarf_radio_button).performClick();
        click(R.id.aa_button_ready_adress);
        // The ride starts at the address nearest to the driver.
        assertTrue(o.runUntil(() -> screen() instanceof FFreeRideAdress && o.host.visibleTexts().contains("Amir Temur Avenue, 1")));

        RecyclerView route = list(R.id.aa_list);
        // The plus of the last route row adds the next address and opens the map search.
        route.getChildAt(route.getChildCount() - 1).findViewById(R.id.aa_plus_adr).performClick();
        assertTrue(o.runUntil(() -> screen() instanceof FFreeRideMap));
        EditText search = o.host.front.findViewById(R.id.mea_search_address);
        search.requestFocus();
        search.setText("Chorsu");
        // The search for "Chorsu" must yield exactly one row, and that row is picked.
        assertTrue(o.runUntil(() -> list(R.id.mea_adress_list).getChildCount() == 1));
        list(R.id.mea_adress_list).getChildAt(0).findViewById(R.id.cont_adress_value).performClick();
        assertTrue(o.runUntil(() -> screen() instanceof FFreeRideAdress && o.host.visibleTexts().contains("Chorsu Bazaar")));

        // Standard has options the car can change: they are offered before the submit.
        click(R.id.aa_button_ready_adress);
        assertTrue(o.runUntil(() -> screen() instanceof FFreeRideOptions));
        // Toggling the one option switch is what puts [2] into the submitted options.
        o.host.front.findViewById(R.id.option_switcher).performClick();
        click(R.id.aa_button_ready_adress);
        // The wait needs both the single submit request and AWorkFreeRide no longer being in
        // front.
        assertTrue(o.runUntil(() -> o.server.requestCount("Orders.submit") == 1 && !(o.host.front instanceof AWorkFreeRide)));
        JsonObject submit = o.server.lastRequest("Orders.submit").getAsJsonObject();
        assertEquals(1, submit.get("tariffId").getAsInt());
        assertEquals("[2]", submit.get("options").toString());
        // Route index 0 is the start address and index 1 the destination added by search.
        assertEquals("Chorsu Bazaar", submit.getAsJsonArray("route").get(1).getAsJsonObject().getAsJsonObject("point").get("name").getAsString());

        // The new order comes by push, under way: the work screen opens its taximeter.
        assertTrue(o.runUntil(() -> o.work.getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container) instanceof V3FTaximetr));
        // The assigned order holds two points: the nearest start address and Chorsu Bazaar.
        assertEquals(2, ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders().get(0).getPoints().size());
    }
}
