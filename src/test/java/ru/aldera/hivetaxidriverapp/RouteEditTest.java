/*
 * Drives the route-editing screens of a running order through the UI and checks the result on both
 * the fleet server and the app's local order store. The test takes an assigned order to the
 * taximeter screen and opens the address editor from its menu. `rows()` reads the route list back
 * as a pipe-joined string, `openMap()` moves from that list to the map-and-search screen, and
 * `pan()` reads the address shown for a map centre. Stops are added by search, by map and through
 * the device geocoder (shadowed by `DeviceGeocoder`), then deleted, reordered and sent.
 */
package ru.aldera.hivetaxidriverapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.order.V3FTaximetr;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.FAddEditAdress;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.FTaximetrRideMap;

/** Job: the driver edits the route of the order he drives (taximeter → menu → edit route). */
@RunWith(RobolectricTestRunner.class)
public class RouteEditTest {
    final OrderWorkTest w = new OrderWorkTest();
    /**
     * Each constant ends in "|" so a concatenation matches `rows()` output directly, e.g. A + C +
     * "+|" is "Amir Temur Avenue, 1|Chorsu Bazaar|+|"; the sent route at the end is compared with
     * no trailing "+|".
     */
    static final String A = "Amir Temur Avenue, 1|", C = "Chorsu Bazaar|", N = "Navoi Street, 30|", Y = "Yunusobod, 4th block, 7|";

    /**
     * Casts the front activity to `AddAddrActivity`, so it may only be called while that activity
     * is in front; any other activity makes the cast throw.
     */
    Fragment screen() { return ((AddAddrActivity) w.host.front).getSupportFragmentManager().findFragmentById(R.id.work_container); }

    RecyclerView list(int id) { return w.host.front.findViewById(id); }

    /** The route list as shown, "+" for the add row. */
    String rows() throws InterruptedException {
        // Waits up to 3 s until the list fragment is back in the container and has laid out rows,
        // since this is called right after returning from the map or changing the list.
        w.run(() -> screen() instanceof FAddEditAdress && list(R.id.aa_list).getChildCount() > 0, 3000);
        // A condition that never holds just lets 300 ms of app time pass, so that a pending delete
        // or move reaches the rows before they are read.
        w.run(() -> false, 300);
        StringBuilder s = new StringBuilder();
        // Only children currently laid out by the `RecyclerView` are read, so a route too long for
        // the screen would be cut short here.
        for (int i = 0; i < list(R.id.aa_list).getChildCount(); i++) {
            View row = list(R.id.aa_list).getChildAt(i);
            s.append(row.findViewById(R.id.aa_plus_adr).isShown() ? "+" : ((TextView) row.findViewById(R.id.i_aa_text)).getText()).append("|");
        }
        return s.toString();
    }

    void openMap() throws InterruptedException {
        RecyclerView l = list(R.id.aa_list);
        // The add row is taken to be the last laid-out child; clicking its plus view opens the map
        // screen, which replaces the list in the same container.
        l.getChildAt(l.getChildCount() - 1).findViewById(R.id.aa_plus_adr).performClick();
        assertTrue(w.run(() -> screen() instanceof FTaximetrRideMap, 3000));
    }

    /** The driver pans the map; the address shown for its settled centre. */
    String pan(double lat, double lng) throws InterruptedException {
        ((MapView) w.host.front.findViewById(R.id.map_osm_fragment)).getController().setCenter(new GeoPoint(lat, lng));
        // Gives the map 1.5 s after the move to settle and for its centre's address to be looked
        // up and shown.
        w.run(() -> false, 1500);
        return ((TextView) w.host.front.findViewById(R.id.aa_adress_value)).getText().toString();
    }

    /** The device's geocoder (the host's part): Bobur Street, 5 wherever it is asked. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address found = new Address(Locale.getDefault());
            found.setThoroughfare("Bobur Street");
            found.setSubThoroughfare("5");
            return Collections.singletonList(found);
        }
    }

    /**
     * `DeviceGeocoder` is active only for this test, so the geocoder fallback step sees the fixed
     * Bobur Street answer.
     */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void addBySearchAndMapDeleteDragAndSend() throws Exception {
        long id = w.assignedOrder();
        OrderWorkTest.fix(OrderWorkTest.PICKUP_LAT, OrderWorkTest.PICKUP_LNG);
        w.server.setOrderStatus(id, 4);
        assertTrue(w.run(() -> w.info() instanceof V3FTaximetr, 8000));
        w.click(R.id.tt_menu);
        w.run(() -> false, 500);
        w.click(R.id.t_o_add_adress);
        assertTrue(w.run(() -> w.host.front instanceof AddAddrActivity, 3000));
        // The order starts with two points, and the add row follows them.
        assertEquals(A + C + "+|", rows());

        // Search: a street suggestion fills the field, its one match is taken.
        openMap();
        EditText search = w.host.front.findViewById(R.id.mea_search_address);
        search.requestFocus();
        search.setText("Navoi");
        // Typing "Navoi" must produce exactly one suggestion before it is clicked.
        assertTrue(w.run(() -> list(R.id.mea_adress_list).getChildCount() == 1, 3000));
        list(R.id.mea_adress_list).getChildAt(0).findViewById(R.id.cont_adress_value).performClick();
        assertEquals(A + C + N + "+|", rows());
        // The last `findAddress` request carries the full chosen suggestion, not the typed
        // "Navoi", which shows that the click resolved it through the server.
        assertEquals("Tashkent Navoi Street 30", w.server.lastRequest("Address.findAddress").getAsJsonObject().get("text").getAsString().trim());

        // The map: the server's nearest address to its centre.
        openMap();
        assertEquals("Yunusobod, 4th block, 7", pan(41.3650, 69.2868));
        // Confirming on the map appends the shown address as the last point, after N.
        w.click(R.id.aa_button_ready_adress);
        assertEquals(A + C + N + Y + "+|", rows());

        // Where the server knows nothing the device's geocoder names the point; Back returns to the list without it.
        openMap();
        assertEquals("Bobur Street, 5", pan(41.2400, 69.3300));
        // Back leaves the map without confirming, so the list below is unchanged.
        w.host.front.onBackPressed();
        assertEquals(A + C + N + Y + "+|", rows());

        // Index 2 of A, C, N, Y is N, so its delete icon removes the search-added stop.
        list(R.id.aa_list).getChildAt(2).findViewById(R.id.i_aa_icon_delete).performClick();
        assertEquals(A + C + Y + "+|", rows());
        // A drop at the end of a drag: the drag manager hands the move to the list's adapter.
        WrapperAdapterUtils.findWrappedAdapter(list(R.id.aa_list).getAdapter(), DraggableItemAdapter.class).onMoveItem(1, 2);
        assertEquals(A + Y + C + "+|", rows());

        w.click(R.id.aa_button_ready_adress);
        // Confirming sends the route and closes the editor; the wait proves the activity left the
        // front.
        assertTrue(w.run(() -> !(w.host.front instanceof AddAddrActivity), 3000));
        StringBuilder route = new StringBuilder();
        // The server's stored order holds the points under route.route, each with a "formatted"
        // string; their order must match the edited list.
        for (JsonElement a : w.server.orderJson(id).getAsJsonObject("route").getAsJsonArray("route"))
            route.append(a.getAsJsonObject().get("formatted").getAsString()).append("|");
        assertEquals(A + Y + C, route.toString());
        // The local copy of the order must also end with three points once the app has processed
        // the change.
        assertTrue(w.run(() -> ServiceLocator.getSettingsStore().orderRepository.findOrderById(id).route.route.size() == 3, 3000));
    }
}
