package ru.aldera.hivetaxidriverapp.ui.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;

import net.uztaxi.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Scanner;

import ru.aldera.hivetaxidriverapp.AppHost;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.ui.orderslist.OrdersHost;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {
    private OrdersHost h;

    private static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    /**
     * The driver at Amir Temur (GPS) opens his reserved preorder Navoi → Yunusobod from the assigned
     * list, taps its addresses and picks the in-app map, the chooser's last row; the map chosen in the
     * settings (0 OSM, 1 Google) waits for the route in MapsActivity.
     */
    private Fragment openMap(int mapsService, boolean dark) throws Exception {
        h = new OrdersHost(true);
        ServiceLocator.getFileStore().setIntPref("def_maps36", mapsService);
        ServiceLocator.getFileStore().setAutoScreen(false);
        ServiceLocator.getFileStore().setIntPref("theme_drivers_screen_item", dark ? 1 : 0);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(h.runUntil(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(41.3111);
        l.setLongitude(69.2797);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        assertTrue(h.runUntil(() -> ServiceLocator.getLatLng() != null));

        long id = h.server.dispatchOrder("Navoi", "Yunusobod", 30000, OffsetDateTime.now().plusHours(3));
        h.server.assignOrder(id);
        assertTrue(h.runUntil(() -> h.row(3, id) != null));
        h.tapRow(3, id);
        assertTrue(h.runUntil(() -> h.card(id) != null));
        h.card(id).findViewById(R.id.io_address_list).performClick();
        assertTrue(h.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.navi_list_item);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        // As on a device, the work screen is paused before the map comes to the front (App.sessionCount 2).
        ReflectionHelpers.callInstanceMethod(Activity.class, h.work, "performPause");
        assertTrue(h.host.runUntil(() -> h.host.front instanceof MapsActivity, 5000));
        return ((MapsActivity) h.host.front).getSupportFragmentManager().findFragmentById(R.id.maps_activity_cont_maps);
    }

    /** Job 7 (OSM, the default): the route through the driver's position comes from Address.getRoute and is drawn, with its km and minutes. */
    @Test
    public void osmMapDrawsServerRouteWithKmAndMinutes() throws Exception {
        Fragment map = openMap(0, false);
        assertTrue(map instanceof FOsmMaps);
        MapsActivity maps = (MapsActivity) h.host.front;
        assertTrue(h.host.runUntil(() -> text(maps, R.id.a_n_maps_km_route).endsWith("km"), 15000));
        JsonArray points = h.server.lastRequest("Address.getRoute").getAsJsonObject().getAsJsonArray("points");
        assertEquals(3, points.size()); // the driver, pickup, destination
        assertEquals(41.3111, points.get(0).getAsJsonObject().get("lat").getAsDouble(), 1e-6);
        // Navoi Street → Yunusobod by straight line is 6.2 km; at 30 km/h 12 minutes.
        assertEquals("6.2 km", text(maps, R.id.a_n_maps_km_route));
        assertEquals("12 " + maps.getString(R.string.min_string), text(maps, R.id.a_n_maps_time_route));
        MapView mapView = map.getView().findViewById(R.id.map_osm_fragment);
        assertEquals(4, mapView.getOverlays().stream().filter(o -> o instanceof Polyline).count()); // approach and trip, each outlined

        // The style button steps 0 → 1 (plain tiles) → 2 (inverted).
        for (int i = 0; i < 2; i++) map.getView().findViewById(R.id.bm_style_maps).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(2, ServiceLocator.getPreferenceStore().getMapStyle());
        assertEquals(TilesOverlay.INVERT_COLORS, ReflectionHelpers.getField(mapView.getOverlayManager().getTilesOverlay(), "currentColorFilter"));
    }

    /**
     * The Google choice: the map draws the approach from the driver and the trip even with the order
     * card's map hearing the same route; style 0 is night on the dark theme, and the button cycles
     * 1 (default) → 2 (night) → 3 (retro) → 0.
     */
    @Test
    public void googleMapDrawsApproachAndTripAndCyclesStyles() throws Exception {
        Fragment map = openMap(1, true);
        assertTrue(map instanceof FGoogleMaps);
        MapsActivity maps = (MapsActivity) h.host.front;
        GoogleMap google = ReflectionHelpers.getField(map, "map");
        assertTrue(h.host.runUntil(() -> google != null && google.getPolylines().size() == 4, 15000));
        assertEquals(new LatLng(41.3111, 69.2797), google.getPolylines().get(0).get(0)); // the approach starts at the driver
        assertEquals(2, google.getPolylines().get(2).size()); // the trip: Navoi → Yunusobod
        assertEquals("6.2 km", text(maps, R.id.a_n_maps_km_route));

        String night = raw(R.raw.mapstyle_night);
        assertEquals(night, google.getMapStyle().getJson());
        AppHost.tap(map.getView().findViewById(R.id.bm_style_maps));
        assertNull(google.getMapStyle());
        AppHost.tap(map.getView().findViewById(R.id.bm_style_maps));
        assertEquals(night, google.getMapStyle().getJson());
        AppHost.tap(map.getView().findViewById(R.id.bm_style_maps));
        assertEquals(raw(R.raw.mapstyle_retro), google.getMapStyle().getJson());
        AppHost.tap(map.getView().findViewById(R.id.bm_style_maps));
        assertEquals(0, ServiceLocator.getPreferenceStore().getMapStyle());
    }

    private static String raw(int id) {
        return new Scanner(RuntimeEnvironment.getApplication().getResources().openRawResource(id), "UTF-8").useDelimiter("\\A").next();
    }
}
