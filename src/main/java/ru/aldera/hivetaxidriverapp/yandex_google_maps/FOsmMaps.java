/*
 * Shows an osmdroid map whose behaviour depends on the "mode" argument: an order's route with
 * numbered stops, a map that follows the driver, or taxi stands with queue sizes and order
 * pickups. onActivityCreated sets up the map. Then, per mode, it either loads the order and builds
 * a RoutePlanner, centres on the driver, or requests the stands. Replies come back as Otto bus
 * events, and the handlers add overlays to mapView. These handlers share mode, currentLocation,
 * routePlan, includeStart, driverMarker and userTouching, and a main-looper handler runs the
 * delayed touch and centre tasks. onDestroyView sets mapView to null, and several handlers check
 * for that before drawing.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnTouch;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import org.osmdroid.api.IGeoPoint;
import org.osmdroid.config.Configuration;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.CopyrightOverlay;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.TilesOverlay;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusResultWSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class FOsmMaps extends BaseMapFragment implements
        MapFragment {

    /**
     * Runs touchResetTask and centerTask on the main thread; the tasks are kept in fields so that
     * a newer touch or centre change can cancel the pending one first.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());

    /**
     * The order shown in the order-based modes, looked up by orderId; buildRoute reads its points.
     */
    private TripFare order;

    private Runnable touchResetTask;


    /**
     * Set by buildRoute; stays null when the order has no usable first point, and then updateRoute
     * requests nothing.
     */
    private RoutePlanner routePlan;

    /**
     * Set by every touch on the map overlay; while it is true, onBusUpdateLocation ignores
     * location updates, so the map is not recentred while the user handles it.
     */
    boolean userTouching;

    /**
     * Guards FTaximetrHive so that the route is requested only once, either from onActivityCreated
     * or from the first location update, and not on every fix.
     */
    private boolean routeDrawn;


    @BindView(R.id.map_osm_fragment)
    MapView mapView;

    LatLng center;
    /**
     * First map centre recorded in the taximeter modes; later centre changes in FTaximetrRideMap
     * are scheduled only after this is set.
     */
    private LatLng initialCenter;
    private Runnable centerTask;
    /**
     * The single driver marker, reused by showDriverMarker and removed in onDestroyView.
     */
    private Marker driverMarker;

    /**
     * Sets no orderId argument, so onActivityCreated falls back to orderId -1.
     */
    public static Fragment createWithMode(String mode) {
        return new FOsmMaps().withString("mode", mode)
                .withLayout(R.layout.fg_osm);
    }


    /**
     * onActivityCreated looks up orderId in the order repository, and the mode string picks the
     * behaviour there.
     */
    public static Fragment createForOrder(long orderId, String iAutoMaps) {
        return new FOsmMaps().withLong("orderId", orderId)
                .withString("mode", iAutoMaps)
                .withLayout(R.layout.fg_osm);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // -1 marks a fragment made by createWithMode, without an order.
        orderId = getArguments().getLong("orderId", -1);
        mode = getArguments().getString("mode", null);

        setupMap();

        switch (mode) {
            case "FTaximetrHive":
                order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
                // Without the order there is nothing to route, so the host is told the map is
                // unavailable and setup stops.
                if (order == null) {
                    this.getMapHost().onMapUnavailable();
                    return;
                }

                // Any exception while building the plan is handled like a missing order.
                try {
                    buildRoute();
                } catch (Exception e) {
                    this.getMapHost().onMapUnavailable();
                    return;
                }

                // Requests the route now; routeDrawn stops onBusUpdateLocation from asking again.
                if (!routeDrawn) {
                    updateRoute();
                    routeDrawn = true;
                }
                break;
            case "V3FOrderWork":
            case "V3FOrderInfo":
            case "MapsActivity":
                order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
                if (order == null) {
                    this.getMapHost().onMapUnavailable();
                    return;
                }

                try {
                    buildRoute();
                } catch (Exception e) {
                    this.getMapHost().onMapUnavailable();
                    return;
                }

                // For V3FOrderWork and V3FOrderInfo the route is only planned here, not requested.
                // MapsActivity asks once the map is on the screen: a reply that came before would
                // find the fragment not visible and be dropped.
                if (mode.equals("MapsActivity")) {
                    mapView.post(new Runnable() {
                        @Override
                        public void run() {
                            updateRoute();
                        }
                    });
                }
                break;
            case "FTaximetrRideMap": {
                // A latitude of exactly 0 is treated as no fix yet, the same as a null location.
                if (getLocation() == null || getLocation().getLatitude() == 0) {
                    this.getMapHost().onMapUnavailable();
                    return;
                }
                center = new LatLng(getLocation().getLatitude(), getLocation().getLongitude());
                getMapHost().onMapCenterChanged(center);
                showDriverMarker(getLocation().getLatitude(), getLocation().getLongitude());
                break;
            }
            case "FMapsCountCars":
                // An id of -1 means the driver is at no stand, so no stand list is requested;
                // otherwise the list is requested, and onBusGotStandsList draws a BusGotStandsList
                // reply.
                if (ServiceLocator.getSettingsStore().standsPosition.getId() == -1) {
                    markStandDrawn();
                } else {
                    WSStandsGet.request();
                }
                break;
        }
    }

    /**
     * Each touch restarts a 5000 ms delay: any pending TouchResetTask is cancelled and a new one
     * is posted. Returning false leaves the event unconsumed.
     */
    @OnTouch(R.id.map_tush)
    public boolean onToushMap(View view, MotionEvent motionEvent) {
        userTouching = true;

        if (touchResetTask != null) {
            handler.removeCallbacks(touchResetTask);
        }

        touchResetTask = new TouchResetTask(this);
        handler.postDelayed(touchResetTask, 5000);

        return false;
    }

    /**
     * Acts only on ACTION_DOWN, so one press changes the style once, cycling 0, 1, 2 and back to
     * 0. For example, a stored 2 gives 3, which wraps to 0. The event is not consumed.
     */
    @OnTouch(R.id.bm_style_maps)
    public boolean updUIMapType(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int newMapType = ServiceLocator.getPreferenceStore().getMapStyle() + 1;

            if (newMapType >= 3) {
                newMapType = 0;
            }

            ServiceLocator.getPreferenceStore().setMapStyle(newMapType);
            applyMapTypeFilter();
        }
        return false;
    }

    /**
     * Maps the stored style to a tile colour filter: 0 follows the theme, 1 shows plain tiles, 2
     * always inverts. Any other value leaves the current filter unchanged, but the view is still
     * redrawn.
     */
    private void applyMapTypeFilter() {
        int mapType = ServiceLocator.getPreferenceStore().getMapStyle();
        ColorFilter filter = null;

        switch (mapType) {
            case 0:
                // Tiles are inverted outside of day mode
                boolean s = ServiceLocator.getFileStore().isLightTheme();
                filter = !s ? TilesOverlay.INVERT_COLORS : null;
                mapView.getOverlayManager().getTilesOverlay().setColorFilter(filter);
                break;
            case 1:
            case 3:
                filter = null;
                mapView.getOverlayManager().getTilesOverlay().setColorFilter(filter);
                break;
            case 2:
                filter = TilesOverlay.INVERT_COLORS;
                mapView.getOverlayManager().getTilesOverlay().setColorFilter(filter);
                break;
            default:
                break;
        }
        mapView.invalidate();
    }

    @Subscribe
    public void onBusUpdateLocation(BusGoogleLocation event) {
        Location location = event.location;
        // Updates are dropped while the user is touching the map or after the view is gone.
        if (location == null || userTouching || mapView == null) {
            return;
        }

        // Only the first fix centres the map and places the marker; setupMap seeds currentLocation
        // from getLocation, so this runs only when that returned null.
        if (currentLocation == null) {
            currentLocation = location;
            centerOnDriver();
            if (driverMarker == null) {
                showDriverMarker(currentLocation.getLatitude(), currentLocation.getLongitude());
            }
        }

        currentLocation = location;

        // Only FTaximetrHive follows the driver: it requests the route once, then moves the marker
        // and recentres on every fix.
        switch (mode) {
            case "FTaximetrHive":
                if (!routeDrawn) {
                    updateRoute();
                    routeDrawn = true;
                }

                GeoPoint latLng = new GeoPoint(location.getLatitude(), location.getLongitude());
                if (driverMarker == null) {
                    showDriverMarker(latLng.getLatitude(), latLng.getLongitude());
                } else {
                    driverMarker.setPosition(latLng);
                }
                mapView.getController().setCenter(latLng);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the visible map centre as a LatLng and hands it to scheduleCenterUpdate for the
     * mode-specific handling.
     */
    final void saveMapCenter() {
        IGeoPoint position = mapView.getMapCenter();
        double latitude = position.getLatitude();
        double longitude = position.getLongitude();
        center = new LatLng(latitude,longitude);
        scheduleCenterUpdate();
    }

    /**
     * Does nothing while hidden. In both taximeter modes the first centre only fills
     * initialCenter. After that, FTaximetrRideMap debounces: each change cancels the pending
     * CenterUpdateTask and posts a new one 300 ms later, so in a quick series only the last posted
     * task runs. FTaximetrHive does nothing further.
     */
    private void scheduleCenterUpdate() {
        if (!this.isVisible()) {
            return;
        }

        if ("FTaximetrHive".equals(mode) || "FTaximetrRideMap".equals(mode)) {
            if (initialCenter == null) {
                initialCenter = center;
            } else if ("FTaximetrRideMap".equals(mode)) {
                if (centerTask != null) {
                    handler.removeCallbacks(centerTask);
                }

                centerTask = new CenterUpdateTask(this);
                handler.postDelayed(centerTask, 300);
            }
        }
    }

    /**
     * Puts a marker at the first point of each stored order, titled with that point's name. Orders
     * whose first point lacks coordinates or a name are skipped. Does nothing while hidden or
     * after the view is gone.
     */
    private void drawOrderMarkers() {
        if (!this.isVisible() || mapView == null) {
            return;
        }


        List<TripFare> orders = ServiceLocator.getSettingsStore().orderRepository.getAllOrders();

        if (orders != null && orders.size() != 0) {

            for (TripFare order : orders) {
                RouteAddress firstPoint = order.getPoints().get(0);

                LatLng loc = firstPoint.getLatLng();
                if (loc == null) {
                    continue;
                }

                String text = firstPoint.getName();
                if (text == null) {
                    continue;
                }

                Bitmap bitmap = createOrderMarkerBitmap();

                GeoPoint latLng = new GeoPoint(loc.latitude, loc.longitude);
                Marker current = new Marker(mapView);
                current.setPosition(latLng);
                current.setAnchor(0.5f, 1f);
                current.setTitle(text);
                current.setIcon(toDrawable(bitmap));
                mapView.getOverlays().add(current);
            }
        }

    }

    /**
     * For each stand with a real id, draws its border polygon and a marker at its centre, then
     * adds the order markers and the driver marker.
     */
    @Subscribe
    public void onBusGotStandsList(BusGotStandsList event) {
        if (!this.isVisible() || mapView == null) {
            return;
        }

        ArrayList<WS_TaxiStand> list = event.list;
        WS_StandsPosition standsPosition = ServiceLocator.getSettingsStore().standsPosition;

        for (WS_TaxiStand aList : list) {

            // Entries with id -1 are skipped; standsPosition uses the same value to mean no stand.
            if (aList.id == -1) {
                continue;
            }

            double sumLat = 0;
            double sumLng = 0;

            // Only the first ring of the polygon is used. Each coordinate pair is longitude then
            // latitude, so index 1 is the latitude and index 0 the longitude.
            List<List<Double>>  res = aList.polygon.coordinates.get(0);
            List<GeoPoint> list_point = new ArrayList<>();
            int countPoints = 0;

            for (List<Double> dt : res) {
                if (dt==null) {
                    continue;
                }
                sumLat += dt.get(1);
                sumLng += dt.get(0);
                countPoints++;

                list_point.add(new GeoPoint(dt.get(1), dt.get(0)));

            }

            // A ring with no usable vertices would divide by zero below, so the stand is skipped.
            if (countPoints == 0) {
                continue;
            }

            int fillResId, strokeResId;
            // The driver's own stand gets the private colours and every other stand the default
            // ones.
            if (standsPosition.getId() == aList.id) {
                fillResId = R.color.fill_color_private;
                strokeResId = R.color.stroke_color_private;
            } else {
                fillResId = R.color.fill_color_def;
                strokeResId = R.color.stroke_color_def;
            }

            // add stand border
            Polygon polygon = new Polygon(mapView);
            polygon.setFillColor(resolveColor(fillResId));
            polygon.setStrokeColor(resolveColor(strokeResId));

            polygon.setStrokeWidth(FormatUtils.dpToPx(4));
            polygon.setPoints(list_point);

            mapView.getOverlays().add(polygon);

            // The marker sits at the plain mean of the ring's vertices: corners (0,0), (0,2),
            // (2,2) and (2,0) give (1,1).
            LatLng point = new LatLng(sumLat / countPoints, sumLng / countPoints);

            // With no known location, the map is centred on the first stand drawn; later stands
            // leave currentLocation unchanged.
            if (currentLocation == null) {
                currentLocation = new Location("GPS");
                currentLocation.setLatitude(point.latitude);
                currentLocation.setLongitude(point.longitude);
                centerOnDriver();
            }

            // Other stands show their queue size; the driver's stand shows its position and queue
            // size joined by " | ", e.g. 2 | 5.
            if (standsPosition.getId() != aList.id) {

                Bitmap mDrawable = createStandMarkerBitmap(false, aList.queueSize + "");
                GeoPoint latLng = new GeoPoint(point.latitude, point.longitude);
                Marker current = new Marker(mapView);
                current.setPosition(latLng);
                current.setAnchor(0.5f, 1f);
                current.setTitle(aList.name);
                current.setIcon(toDrawable(mDrawable));
                mapView.getOverlays().add(current);
            } else {

                Bitmap mDrawable = createStandMarkerBitmap(true,
                        standsPosition.getPosition() + " | " + standsPosition.getQueueSize());

                GeoPoint latLng = new GeoPoint(point.latitude, point.longitude);
                Marker current = new Marker(mapView);
                current.setPosition(latLng);
                current.setAnchor(0.5f, 1f);
                current.setTitle(aList.name);
                current.setIcon(toDrawable(mDrawable));
                mapView.getOverlays().add(current);
            }

            markStandDrawn();
        }

        drawOrderMarkers();

        // The driver marker is added after the stands and orders, so it is drawn above them.
        Location location = App.instance.getLocationSource().getLocation();
        if (location != null) {
            showDriverMarker(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * Returns without a plan when the order has no points or its first point has no coordinates.
     */
    private void buildRoute() {
        LatLng start = ServiceLocator.getLatLng();


    List<RouteAddress> addresses = order.points;

    if (addresses==null || addresses.size()==0) {return;}

    if(addresses.get(0).getPoint() == null || addresses.get(0).getPoint().point == null || addresses.get(0).getPoint().point.coordinates.length == 0) {return;}

    ArrayList<RouteAddress> points = new ArrayList<>();
    ArrayList<LatLng> points2 = new ArrayList<>();

    // Records whether the waypoints begin with the driver's position; the route reply handler uses
    // it to split off the first segment.
    includeStart = start != null;

    if (includeStart) {
            points2.add(start);
        }

        // Addresses without a LatLng are left out of both lists, so waypoints holds one more entry
        // than addresses when includeStart is true. For example, a known start plus three
        // addresses, one lacking coordinates, gives two addresses and three waypoints.
        for (RouteAddress point : addresses) {
        if (point == null || point.getLatLng() == null) {
            continue;
        }
        points2.add(point.getLatLng());
        points.add(point);
    }

        routePlan = RoutePlanner.create()
                .withAddresses(points)
                .withWaypoints(points2);
    }

    /**
     * Numbers the planned addresses from 1. The first is blue unless it is also the last, the last
     * is green, and those in between use the launch-screen colour; a single stop is therefore
     * green.
     */
    private void drawRouteStops() {
        ArrayList<RouteAddress> points = routePlan.getAddresses();
        int count = points.size();

        for (int i = 0; i < count; i++) {
            RouteAddress point = points.get(i);

            int colorBg = FormatUtils.getColor(R.color.bg_launch_screen);

            if (i == 0 && i != count - 1) {
                colorBg = FormatUtils.getColor(R.color.bg_blue);
            } else if (i == count - 1) {
                colorBg = FormatUtils.getColor(R.color.bg_good);
            }

            Bitmap mDrawable = createNumberMarkerBitmap(colorBg, "" + (i + 1), Color.WHITE);
            com.google.android.gms.maps.model.LatLng latLng = point.getLatLng();
            GeoPoint latLng1 = new GeoPoint(latLng.latitude, latLng.longitude);
            Marker current = new Marker(mapView);
            current.setPosition(latLng1);
            current.setAnchor(0.5f, 1f);
            current.setTitle(point.getName());
            current.setIcon(toDrawable(mDrawable));
            mapView.getOverlays().add(current);
        }
    }

    private void setupMap() {
        if (mapView != null) {
            applyMapTypeFilter();
            Configuration.getInstance().setUserAgentValue("net.example.driver");
            CopyrightOverlay copyrightNotice = new CopyrightOverlay(this.getActivity());
            copyrightNotice.setTextSize(10);
            mapView.getOverlays().add(copyrightNotice);
            mapView.setMultiTouchControls(true);
            mapView.setBuiltInZoomControls(false);
            mapView.getController().setZoom(ServiceLocator.getFileStore().getYandexZoom());

            currentLocation = getLocation();
            centerOnDriver();

            mapView.addMapListener(new MapEventListener(this));
        }
        mapView.setOnClickListener(new MapClickListener(this));
    }

    public void centerOnDriver() {
        // With no location, the map is centred at latitude 0, longitude 0.
        double dlat = (currentLocation == null) ? 0 : currentLocation.getLatitude();
        double dlon = (currentLocation == null) ? 0 : currentLocation.getLongitude();

        GeoPoint center = new GeoPoint(dlat, dlon);

        mapView.getController().setCenter(center);
    }

    private Drawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Creates the marker once; later calls only move it and refresh its title and icon.
     * FTaximetrHive uses a 24 by 24 pin, and the other modes a 34 by 42 car icon.
     */
    private void showDriverMarker(double lat, double lon) {
        GeoPoint latLng = new GeoPoint(lat, lon);
        if (driverMarker==null) {
            driverMarker = new Marker(mapView);
        }
        driverMarker.setPosition(latLng);
        driverMarker.setTitle(getString(R.string.title_marker_driver));
        driverMarker.setAnchor(0.5f, 1f);
        Bitmap bitmap = FormatUtils.loadScaledBitmap(
                mode.equals("FTaximetrHive") ? 24 : 34, mode.equals("FTaximetrHive") ? 24 : 42, mode.equals("FTaximetrHive") ? R.drawable.pin_osm : R.drawable.car_icon);
        driverMarker.setIcon(toDrawable(bitmap));
        mapView.getOverlays().add(driverMarker);
    }

    @Override
    public void onDestroyView() {
         // Closes open info windows, removes the driver marker and detaches the map; setting
         // mapView to null then makes the handlers that check it skip later bus events.
         if(mapView != null){
            org.osmdroid.views.overlay.Marker.cleanDefaults();
            InfoWindow.closeAllInfoWindowsOn(mapView);
             if(driverMarker != null) {
                 driverMarker.remove(mapView);
             }
             driverMarker = null;
            mapView.onDetach();
        }
        mapView = null;
        super.onDestroyView();
    }

    /**
     * Lifecycle
     */
    @Override
    public void onPause() {
          // The map view is paused and resumed together with the fragment.
          if(mapView != null){
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
          if(mapView != null){
            mapView.onResume();
        }
    }

    /**
     * Draws the route reply: the driver's leg, if there is one, as its own line, then all order
     * segments as a single line, posting distance and time for each.
     */
    @Subscribe
    public void onBusResultWSAddressGetRoute(BusResultWSAddressGetRoute event) {

        if (!this.isVisible()) return;

        // Route results are drawn only when App.sessionCount is exactly 1 (the work screen in
        // front), or in MapsActivity, which is in front of it. drawRoutePolyline checks the same.
        if (App.sessionCount!=1 && !mode.equals("MapsActivity")) return;


        List<WS_RoutePartInfo> route = event.result;
        int routeCount = route == null ? 0 : route.size();

        if (routeCount == 0) {
            return;
        }

        // The first segment leads from the driver to the first address
        if (includeStart) {
            List<List<Double>> beg_points;
            WS_RoutePartInfo beg_segment = route.get(0);
            beg_points = beg_segment.points;
            long beg_meters = beg_segment.meters;
            double beg_km = beg_meters / 1000.0;
            // Time assumes 30 km/h, i.e. two minutes per km, truncated: 4250 m is 4.25 km, which
            // gives 8 minutes (8.5 cut down) and shows as 4.3 km after rounding half up.
            int beg_time_mins = (int) (beg_km * 60 / 30);
            BigDecimal beg_bd = BigDecimal.valueOf(beg_km);
            beg_bd = beg_bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            // MapsActivity does not post the start-leg figures.
            if (!mode.equals("MapsActivity")) {
                App.instance.getBus().post(new BusResultRouteResponseStart(beg_bd.toString() + " " + getString(R.string.km), formatDuration(beg_time_mins)));
            }

            // points not exists
            if (beg_points == null || beg_points.size() == 0) {
                beg_points = new ArrayList<>();
            }

            ArrayList<LatLng> points = new ArrayList<>();

            for (List<Double> point : beg_points) {
                double lat = point.get(1);
                double lng = point.get(0);
                points.add(new LatLng(lat, lng));

            }

            drawRoutePolyline(points, 10, 5, R.color.button_primary);
            // Drops the driver leg, so the total below covers only the order's segments; the
            // event's list stays whole for the other maps that hear it.
            route = route.subList(1, route.size());
        }

        if (route.size() != 0) {
            ArrayList<LatLng> points = new ArrayList<>();
            long meters = 0;

            // Meters are counted even for segments without points, so the total covers the whole
            // route while the line skips those segments.
            for (WS_RoutePartInfo segment : route) {
                meters += segment.meters;
                List<List<Double>> segmentPoints = segment.points;
                // points not exists
                if (segmentPoints == null || segmentPoints.size() == 0) {
                    continue;
                }

                // add points
                for (List<Double> point : segmentPoints) {
                    double lat = point.get(1);
                    double lng = point.get(0);
                    points.add(new LatLng(lat, lng));
                }
            }
            double meters_total = meters;
            double km = meters_total / 1000.0;
            // Uses the same 30 km/h rule as the driver's leg.
            double minutes_total_double = km * 60 / 30;

            int minutes_total = (int) minutes_total_double;
            BigDecimal bd = BigDecimal.valueOf(km);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            App.instance.getBus().post(new BusResultRouteResponse(bd.toString() + " " + getString(R.string.km), formatDuration(minutes_total)));
            drawRoutePolyline(points, 12, 6, R.color.bg_black);
        }

        // Stops are drawn even when no order segments were left, e.g. when the reply held only the
        // driver's leg.
        drawRouteStops();

        Location location = App.instance.getLocationSource().getLocation();
        if (location != null) {
            showDriverMarker(location.getLatitude(), location.getLongitude());
        }

    }


    private void markStandDrawn() {
    }

    /**
     * A wider white line is drawn first and the coloured line on top, which gives the route a
     * white outline. Nothing is drawn unless App.sessionCount is 1 or the map is MapsActivity's.
     */
    private void drawRoutePolyline(List<LatLng> points, int topWidth, int bottomWidth, int lineResColor) {

        if (App.sessionCount != 1 && !mode.equals("MapsActivity")) return;


        // Overlays are painted in the order they were added, so this white line lies beneath the
        // coloured one; widths 12 and 6 leave a white edge 3 wide on each side.
        Polyline topBackground = new Polyline();
        topBackground.setColor(Color.WHITE);
        topBackground.setWidth(topWidth);
        ArrayList <GeoPoint> list = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            LatLng dt = points.get(i);
            list.add(new GeoPoint(dt.latitude, dt.longitude));
        }
        topBackground.setPoints(list);
        mapView.getOverlays().add(topBackground);

        Polyline bottomBackground = new Polyline();
        bottomBackground.setPoints(list);
        bottomBackground.setColor(FormatUtils.getColor(lineResColor));
        bottomBackground.setWidth(bottomWidth);

        mapView.getOverlays().add(bottomBackground);

        mapView.invalidate();

    }

    @Override
    public void updateRoute() {

        // Nothing is requested until buildRoute has produced a plan.
        if ((routePlan==null)) {
            return;
        }
        requestRoute(routePlan.getWaypoints());
    }
}
