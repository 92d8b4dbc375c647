/*
 * Shows a Google map inside a fragment whose behaviour is chosen by a "mode" argument: an order's
 * route, order and taxi-stand markers, a ride map centred on the driver, or a following navigation
 * view. onActivityCreated reads the arguments and requests the map, and onMapReady clears and
 * styles it before running the branch for the current mode. Route drawing happens in two steps:
 * drawRoute collects waypoints into a RoutePlanner, and updateRoute sends them to
 * WSAddressGetRoute, whose answer arrives on the event bus and is drawn as polylines and numbered
 * markers. GPS and location events move the car marker and camera, and user gestures pause camera
 * following. A single shared LatLngBounds.Builder gathers every drawn point so fitBounds can frame
 * all of them.
 */
package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusResultWSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.network.WSStandsGet;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class FGoogleMaps extends BaseMapFragment implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener,
        OnMapReadyCallback,
        MapFragment {

    /**
     * Padding in dp around the area framed by fitBounds, converted to pixels when the camera
     * update is built.
     */
    private static final int ROUTE_PADDING_DP = 25;
    /**
     * Padding in dp applied to all four map edges in the order modes before the route is drawn.
     */
    private static final int BANNER_PADDING_DP = 10;
    /**
     * Tilt used by the following camera and the initial camera in "FTaximetrHive"; moveCameraTo
     * uses REST_CAMERA_TILT instead.
     */
    private static final float NAV_CAMERA_TILT = 60;
    private static final float NAV_CAMERA_ZOOM = 17;
    private static final float REST_CAMERA_TILT = 45;
    /**
     * A GPS fix closer than this many metres to the last recorded position moves the car marker
     * but does not rotate it or move the camera.
     */
    private static final float MIN_UPDATE_GPS_METERS = 50.0f;
    /**
     * Speed threshold in km/h; above it the camera also turns to the fix's bearing. For example, 2
     * m/s is 7.2 km/h, so the bearing is used.
     */
    private static final double MIN_GPS_SPEED_KMH = 5;

    /**
     * Posts the delayed resume runnable on the main thread; the handler holds its runnables
     * weakly, so the fragment is not pinned by a pending task.
     */
    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    /**
     * The single pending resume task. Keeping it lets a new gesture cancel the earlier delay, so
     * only the latest five-second countdown is active.
     */
    private Runnable resumeRunnable;
    /**
     * Order marker icon, built once in "FMapsCountCars" mode and reused for every order marker.
     */
    private Bitmap markerBitmap;
    GoogleMap map;
    private LatLng targetPosition;
    /**
     * Shared accumulator for all points that fitBounds should frame. It is created lazily in
     * several places and never reset in this class, so each fit covers everything included so far.
     */
    private LatLngBounds.Builder boundsBuilder;
    /**
     * Waypoints and addresses built by drawRoute; updateRoute and addRouteMarkers read them, and
     * both do nothing useful until drawRoute has set this.
     */
    private RoutePlanner route;
    /**
     * Last position that actually moved the camera in onBusGPSLocation; the distance and heading
     * of each new fix are measured from it.
     */
    private LatLng previousPosition;
    private Marker carMarker;
    private TripFare order;
    /**
     * Set when a camera move that the app did not start begins; while it is true,
     * onBusUpdateLocation leaves the camera alone.
     */
    boolean userMoving;
    /**
     * Becomes true on the first route result, even an empty one, and stops "FTaximetrHive"
     * location updates from drawing the route again.
     */
    private boolean routeReceived = false;

    /**
     * Builds the fragment without an orderId, so onActivityCreated reads the -1 default.
     */
    public static Fragment createForMode(String mode) {
        return new FGoogleMaps().withString("mode", mode).withLayout(R.layout.fg_maps);
    }

    public static Fragment createForOrder(long orderId, String mode) {
        return new FGoogleMaps().withLong("orderId", orderId).withString("mode", mode).withLayout(R.layout.fg_maps);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both values are read before the map is requested, because onMapReady switches on mode
        // and looks up the order by orderId.
        orderId = getArguments().getLong("orderId", -1);
        mode = getArguments().getString("mode", null);

        //Загрузка карты
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_google_fragment);
        // The layout must contain the map_google_fragment child; the map arrives later in
        // onMapReady.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map callback can arrive after the fragment has left the screen; in that case nothing
        // is set up and map stays null.
        if (!isVisible()) {
            return;
        }
        map = googleMap;
        getMapHost().onMapLoaded();
        // Clears and styles the map before any mode draws on it. A mode that matches no case gets
        // only this setup.
        setupMap();
        // Each case below configures a different use of the map. Cases that return early report
        // onMapUnavailable to the host when they lack the data they need.
        switch (mode) {
            case "MapsActivity":
            case "V3FOrderWork":
            case "V3FOrderInfo":
                //режим для MapsActivity
                order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
                if (order == null) {
                    getMapHost().onMapUnavailable();
                    return;
                }
                try {
                    int padding = FormatUtils.dpToPx(BANNER_PADDING_DP);
                    map.setPadding(padding, padding, padding, padding);
                    // Null makes drawRoute start the route at ServiceLocator's current position,
                    // if one is known. Any exception here is reported to the host as an
                    // unavailable map.
                    drawRoute(null);
                } catch (Exception ex) {
                    getMapHost().onMapUnavailable();
                    return;
                }
                // Only "MapsActivity" requests the road route right away; the two V3 modes draw
                // the straight waypoints and bounds only.
                if (mode.equals("MapsActivity")) {
                    updateRoute();
                }
                break;
            case "FMapsCountCars":
                //режим для плашки количества машин
                markerBitmap = createOrderMarkerBitmap();

                // A new builder here makes the camera frame only this mode's car and stand points.
                boundsBuilder = new LatLngBounds.Builder();
                addCarMarkers();
                break;
            case "FTaximetrRideMap":
                // A zero latitude is treated the same as no fix.
                if (getLocation() == null || getLocation().getLatitude() == 0) {
                    getMapHost().onMapUnavailable();
                    return;
                }
                // Only camera idle is listened to here, so this mode reports the centre to the
                // host but never pauses following.
                map.setOnCameraIdleListener(this);

                map.getUiSettings().setMyLocationButtonEnabled(true);

                if (ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // On API 21 and above, the branch stops without the my-location layer or
                    // address markers when neither location permission is granted; below that it
                    // goes on.
                    if (Build.VERSION.SDK_INT >= 21) {
                        return;
                    }
                }
                map.setMyLocationEnabled(true);
                drawAddressMarkers(App.instance.getLocationSource().getLocation().getLatitude(),
                        App.instance.getLocationSource().getLocation().getLongitude());

                break;
            case "FTaximetrHive":
                //режим для хайва
                order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
                UiSettings uiSettings = map.getUiSettings();
                uiSettings.setZoomControlsEnabled(false);
                uiSettings.setMyLocationButtonEnabled(true);
                uiSettings.setRotateGesturesEnabled(true);
                uiSettings.setCompassEnabled(false);
                uiSettings.setMapToolbarEnabled(false);
                uiSettings.setZoomGesturesEnabled(true);

                // Restores the zoom saved by saveZoom, before the permission check, so it applies
                // even when the branch stops early.
                map.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel()));

                if (ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        return;
                    }
                }
                map.setMyLocationEnabled(true);
                map.setTrafficEnabled(true);
                map.setBuildingsEnabled(true);
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Gestures now set userMoving through onCameraMoveStarted and pause location
                // following.
                map.setOnCameraMoveStartedListener(this);

                Location location = getLocation();
                if (location != null) {
                    // Starts in navigation view at the last known location, facing north (bearing
                    // 0).
                    CameraPosition cameraPosition = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), NAV_CAMERA_ZOOM, NAV_CAMERA_TILT, 0);
                    CameraUpdate cu = CameraUpdateFactory.newCameraPosition(cameraPosition);
                    map.moveCamera(cu);
                }

                map.setOnMyLocationButtonClickListener(new Vertex(this));

                // Draws the route from the current position and requests it. onBusUpdateLocation
                // retries with the new fix while routeReceived is still false.
                drawRoute(null);
                updateRoute();
                break;

        }
    }

    /**
     * Keeps the current camera values but replaces target, bearing, tilt and zoom. Nothing happens
     * unless App.sessionCount is exactly 1.
     */
    private void animateToLocationWithBearing(GoogleMap map, Location location, float bearing) {
        if (map == null || App.sessionCount != 1) {
            return;
        }
        CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition())
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .bearing(bearing)
                .tilt(NAV_CAMERA_TILT)
                .zoom(NAV_CAMERA_ZOOM)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Same as animateToLocationWithBearing but keeps the current bearing, which is used at low
     * speed when GPS bearings are unreliable.
     */
    private void animateToLocation(GoogleMap map, Location location) {
        if (map == null || App.sessionCount != 1) {
            return;
        }
        CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition())
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .tilt(NAV_CAMERA_TILT)
                .zoom(NAV_CAMERA_ZOOM)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Subscribe
    public void onBusUpdateLocation(BusGoogleLocation loc) {
        // Skipped while the user is moving the map, so a gesture is not overridden by the next
        // fix.
        if (loc == null || loc.location == null || userMoving) {
            return;
        }

        Location location = loc.location;
        switch (mode) {
            case "FTaximetrHive":
                // getSpeed is in m/s, and multiplying by 3.6 gives km/h. For example, 1 m/s gives
                // 3.6 km/h, which is below 5, so the camera recentres without turning.
                if (location.getSpeed() * 3.6f > MIN_GPS_SPEED_KMH) {
                    animateToLocationWithBearing(map, location, location.getBearing());
                } else {
                    animateToLocation(map, location);
                }
                //проверка, если маршрут еще не был отрисован
                if (!routeReceived) {
                    drawRoute(new LatLng(location.getLatitude(), location.getLongitude()));
                    updateRoute();
                }

                break;
        }
    }

    /**
     * Moves the camera to the given point, then draws the current fare's addresses with numbered
     * location icons. The icon index falls back to the first icon for the sixth and later
     * addresses.
     */
    private void drawAddressMarkers(double latitude, double longitude) {
        targetPosition = new LatLng(latitude, longitude);
        moveCameraTo(targetPosition);

        TripFare order = getMapHost().getMapsHost().getFare();

        final int[] colors = new int[]{
                R.drawable.loc1,
                R.drawable.loc2,
                R.drawable.loc3,
                R.drawable.loc4,
                R.drawable.loc5
        };

        // Coordinates in both lists are stored as [longitude, latitude], so index 1 becomes the
        // latitude.
        if (order != null && order.getPoints() != null) {
            List<WS_Address> routeAddresses = order.getRouteAddresses();
            List<RouteAddress> points = order.getPoints();
            // Plain points are used only when the fare has no WS route addresses. A point with
            // missing coordinates is skipped.
            if (points != null && routeAddresses == null) {
                int size = points.size();
                for (int i = 0; i < size; i++) {
                    RouteAddress address = points.get(i);

                    if (address == null || address.getPoint() == null || address.getPoint().point == null || address.getPoint().point.coordinates.length == 0) {
                        continue;
                    }

                    float[] coordinates = address.getPoint().point.coordinates;
                    String adressSearsh = address.getName();

                    addLabeledMarker(new LatLng(coordinates[1], coordinates[0]), adressSearsh, colors[i>=colors.length?0:i], map);
                }
            } else if (routeAddresses != null) {
                int count = routeAddresses.size();
                for (int i = 0; i < count; i++) {
                    WS_Address address = routeAddresses.get(i);
                    String adressSearsh = address.getStringAdressSearsh();
                    // Unlike the points branch, the first incomplete address ends the method, so
                    // no later markers are drawn.
                    if (address.point == null || address.point.point == null || address.point.point.coordinates == null || adressSearsh == null) {
                        return;
                    }
                    float[] coordinates = address.point.point.coordinates;

                    // The last address becomes targetPosition after the camera has already moved;
                    // it is reported as the centre once the camera goes idle.
                    if (i == count - 1) {
                        // Определим точку куда надо двигать карту
                        this.targetPosition = new LatLng(coordinates[1], coordinates[0]);
                    }
                    addLabeledMarker(new LatLng(coordinates[1], coordinates[0]), adressSearsh, colors[i>=colors.length?0:i], map);
                }
            }
        }
    }

    @Override
    public void onCameraIdle() {
        // Only the two ride modes report the map centre. The saved zoom comes from the same idle
        // point, so it matches what the user last saw.
        if (!isVisible()) {
            return;
        }
        if (!"FTaximetrHive".equals(mode) && !"FTaximetrRideMap".equals(mode)) {
            return;
        }
        targetPosition = map.getCameraPosition().target;
        getMapHost().onMapCenterChanged(targetPosition);
        saveZoom();
    }

    @Override
    public void onPause() {
        // Saves the zoom while map is still set; onDestroyView clears it later.
        saveZoom();

        super.onPause();
    }

    /**
     * The zoom is saved to the file store so getZoomLevel can restore it the next time a mode sets
     * up the camera.
     */
    private void saveZoom() {
        if (map == null) {
            return;
        }
        final CameraPosition cameraPosition = map.getCameraPosition();
        final float zoom = cameraPosition.zoom;
        ServiceLocator.getFileStore().setGoogleZoom(zoom);
    }

    private float getZoomLevel() {
        return ServiceLocator.getFileStore().getGoogleZoom();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Camera moves started by the app's own moveCamera or animateCamera calls are ignored;
        // gestures and other reasons count as user movement.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            return;
        }

        userMoving = true;

        if (this.resumeRunnable != null) {
            this.handler.removeCallbacks(this.resumeRunnable);
        }

        // Any earlier pending task is removed first, so repeated gestures push the five-second
        // delay back instead of stacking tasks.
        this.resumeRunnable = new Point(this);
        this.handler.postDelayed(this.resumeRunnable, 5000);
    }

    private void addLabeledMarker(LatLng latLng, String label, int bitmap, GoogleMap map) {
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        if (map != null){
            // The drawable resource is loaded as a 24 by 29 scaled bitmap for each marker.
            BitmapDescriptor markerBitmap = BitmapDescriptorFactory.fromBitmap(FormatUtils.loadScaledBitmap(24, 29, bitmap));
            MarkerOptions markerOptions = new MarkerOptions()
                .icon(markerBitmap)
                .position(new LatLng(latitude, longitude))
                .title(label);
            map.addMarker(markerOptions);
        }
    }

    /**
     * Puts a marker at the first point of each stored order and frames them. Each order is
     * expected to have at least one point. With no orders, only the saved zoom is applied.
     */
    private void addCarMarkers() {
        if (!isVisible() || map == null) {
            return;
        }
        List<TripFare> orders = ServiceLocator.getSettingsStore().orderRepository.getAllOrders();
        if (boundsBuilder == null) {
            boundsBuilder = new LatLngBounds.Builder();
        }
        if (orders == null || orders.size() == 0) {
            map.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel()));
        } else {
            boolean pointIncluded = false;
            for (TripFare order : orders) {
                RouteAddress routeAddress = order.getPoints().get(0);
                LatLng point = routeAddress.getLatLng();
                if (point == null) {
                    continue;
                }
                String address = routeAddress.getName();
                if (address == null) {
                    continue;
                }
                boundsBuilder.include(point);
                pointIncluded = true;
                MarkerOptions options = new MarkerOptions()
                        .position(point)
                        .title(address)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
                map.addMarker(options);
            }
            // Frames the orders only when the driver has no stand (id -1). Otherwise the stands
            // request below is answered in onBusGotStandsList, which does the framing.
            if (pointIncluded && ServiceLocator.getSettingsStore().standsPosition.getId() == -1) {
                fitBounds();
            }
        }
        if (ServiceLocator.getSettingsStore().standsPosition.getId() != -1) {
            WSStandsGet.request();
        }
    }

    @Subscribe
    public void onBusGotStandsList(BusGotStandsList result) {
        if (!isVisible() || map == null) {
            return;
        }

        // Polygon outline width in dp.
        final int stroke = 4;

        // Draws each stand as a polygon with a marker at its centre. Stands with id -1 or an empty
        // first ring are skipped.
        final ArrayList<WS_TaxiStand> stands = result.list;
        WS_StandsPosition myStand = ServiceLocator.getSettingsStore().standsPosition;
        for (WS_TaxiStand stand : stands) {

            if (stand.id == -1) {
                continue;
            }

            //создаем полигон
            List<List<Double>> polygon = stand.polygon.coordinates.get(0);
            if (polygon == null || polygon.size() == 0) {
                continue;
            }

            //заполняем массив точек полигона и считаем его центр
            ArrayList<LatLng> polygonPoints = new ArrayList<>();
            int count = 0;
            double centerLat = 0.0d;
            double centerLng =  0.0d;
            for (List<Double> point : polygon) {
                if (point == null) {
                    continue;
                }

                // The centre is the plain average of the vertices. For example, (0,0), (0,2),
                // (2,2), (2,0) average to (1,1).
                centerLat += point.get(1);
                centerLng += point.get(0);
                count++;

                LatLng polyPoint = new LatLng(point.get(1), point.get(0));
                if (boundsBuilder == null) {
                    boundsBuilder = new LatLngBounds.Builder();
                }
                boundsBuilder.include(polyPoint);
                polygonPoints.add(polyPoint);
            }
            if (count == 0) {
                continue;
            }
            centerLat /= count;
            centerLng /= count;

            LatLng polyCenter = new LatLng(centerLat, centerLng);

            //создаем маркер в центре полигона
            if (myStand.getId() != stand.id) {
                String count2 = stand.queueSize + "";
                MarkerOptions options = new MarkerOptions()
                        .position(polyCenter)
                        .title(stand.name)
                        .zIndex(5)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createStandMarkerBitmap(false, count2)));
                map.addMarker(options);
            } else {
                String title = myStand.getName();
                if (title == null) {
                    title = getContext().getString(R.string.not_parking_lot);
                }
                String count2 = myStand.getPosition() + " | " + myStand.getQueueSize();
                MarkerOptions options = new MarkerOptions()
                        .position(polyCenter)
                        .title(title)
                        .zIndex(5)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(createStandMarkerBitmap(true, count2)));
                map.addMarker(options);
            }

            //создаем полигон на карте
            int fillColor;
            int strokeColor;
            // The driver's own stand gets the private fill and stroke colours, and every other
            // stand gets the default ones.
            if (myStand.getId() == stand.id) {
                fillColor = R.color.fill_color_private;
                strokeColor = R.color.stroke_color_private;
            } else {
                fillColor = R.color.fill_color_def;
                strokeColor = R.color.stroke_color_def;
            }
            PolygonOptions options = new PolygonOptions()
                    .fillColor(resolveColor(fillColor))
                    .strokeColor(resolveColor(strokeColor))
                    .strokeWidth(FormatUtils.dpToPx(stroke))
                    .addAll(polygonPoints);
            map.addPolygon(options);

            // Framing, the car marker and the zoom reset run after every stand, not once after the
            // loop.
            if (boundsBuilder != null) {
                fitBounds();
            }

            LatLng position = ServiceLocator.getLatLng();
            if (position != null) {
                placeCarMarker(position);
            }
            // zoomTo keeps the target from fitBounds but replaces its zoom, so the view is centred
            // on the framed points at the saved zoom level.
            map.moveCamera(CameraUpdateFactory.zoomTo(getZoomLevel()));
        }
    }

    /**
     * Adds the car marker once; later calls return while carMarker is set. Its position is also
     * added to the bounds.
     */
    private void placeCarMarker(LatLng position) {
        if (position == null || carMarker != null) {
            return;
        }
        if (boundsBuilder == null) {
            boundsBuilder = new LatLngBounds.Builder();
        }
        boundsBuilder.include(position);
        MarkerOptions options = new MarkerOptions()
                .position(position)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.car_icon));
        carMarker = map.addMarker(options);
    }

    /**
     * Moves the camera without animation to the point at the saved zoom, with a 45 degree tilt and
     * north-up bearing.
     */
    private void moveCameraTo(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, getZoomLevel(), REST_CAMERA_TILT, 0));
        map.moveCamera(cu);
    }

    /**
     * Fits the camera to all points gathered so far, using the full screen size in pixels and the
     * route padding.
     */
    private void fitBounds() {
        if (!isVisible() || map == null) {
            return;
        }
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;
        if (boundsBuilder == null) {
            return;
        }
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), width, height, dpToPixels(ROUTE_PADDING_DP));
        map.moveCamera(cu);
    }

    /**
     * Builds the waypoint list from the start position followed by each order point that has a
     * LatLng, and frames them. For example, a start plus two addresses gives three waypoints and
     * two addresses.
     */
    private void drawRoute(LatLng start) {
        if (!isVisible()) {
            return;
        }
        if (order == null || order.points == null) {
            return;
        }
        // With no start given, the current position from ServiceLocator is used. It may also be
        // null, and then the route begins at the first address.
        if (start == null) {
            start = ServiceLocator.getLatLng();
        }
        List<RouteAddress> points = order.points;
        if (points.size() == 0) {
            return;
        }
        // The method stops if the first order point has no coordinates, even when later points
        // have them.
        if (points.get(0).getPoint() == null ||
                points.get(0).getPoint().point == null ||
                points.get(0).getPoint().point.coordinates.length == 0) {
            return;
        }

        ArrayList<RouteAddress> routeAddresses = new ArrayList<>();
        ArrayList<LatLng> polyPoints = new ArrayList<>();

        //новый анализ адресов заказа
        if (boundsBuilder == null) {
            boundsBuilder = new LatLngBounds.Builder();
        }

        // Records whether waypoint 0 is the driver's position. The route result handler then
        // treats its first leg as the approach leg.
        includeStart = (start != null);

        if (includeStart) {
            polyPoints.add(start);
            boundsBuilder.include(start);
        }
        for (RouteAddress data : points) {
            if (data == null) {
                continue;
            }
            if (data.getLatLng() == null) {
                continue;
            }
            final LatLng latLng = data.getLatLng();
            polyPoints.add(latLng);
            boundsBuilder.include(latLng);
            routeAddresses.add(data);
        }

        fitBounds();

        route = RoutePlanner.create().withAddresses(routeAddresses).withWaypoints(polyPoints);
    }

    @Override
    public void updateRoute() {
        if (route == null) {
            return;
        }
        //запрос маршрута
        ArrayList<LatLng> waypoints = route.getWaypoints();
        requestRoute(waypoints);
    }

    /**
     * A route needs at least two waypoints; null entries are dropped after that count is checked.
     */
    private void requestRoute(ArrayList<LatLng> waypoints) {
        if (waypoints.size() > 1) {
            ArrayList<GpsPosition> points = new ArrayList<>();
            for (LatLng latLng : waypoints) {
                if (latLng == null) {
                    continue;
                }
                points.add(new GpsPosition(latLng.latitude, latLng.longitude));
            }
            WSAddressGetRoute.request(points);
        }
    }

    @Subscribe
    public void onBusResultWSAddressGetRoute(BusResultWSAddressGetRoute event) {
        // The result arrives through the shared bus, so a hidden map ignores it.
        if (!isVisible()) {
            return;
        }

        routeReceived = true;

        List<WS_RoutePartInfo> routeParts = event.result;
        if (routeParts == null || routeParts.size() == 0) {
            return;
        }

        if (includeStart) {
            WS_RoutePartInfo firstPart = routeParts.get(0);
            double lengthKm = firstPart.meters / 1000.0;
            // Duration assumes an average of 30 km/h. For example, 4500 m gives 4.5 km and 4.5 ×
            // 60 / 30 = 9 minutes.
            int durationMinutes = (int) (lengthKm * 60 / 30.0);
            // Converting through String.valueOf makes the rounding to one decimal work on the
            // printed decimal digits instead of the exact binary value. For example, 4.25 becomes
            // "4.3".
            BigDecimal lengthKmTruncated = new BigDecimal(String.valueOf(lengthKm)).setScale(1, BigDecimal.ROUND_HALF_UP);
            // The approach distance and time are posted in every mode except "MapsActivity".
            if (!mode.equals("MapsActivity")) {
                App.instance.getBus().post(new BusResultRouteResponseStart(lengthKmTruncated.toString() + " " + getString(R.string.km), formatDuration(durationMinutes)));
            }
            List<List<Double>> coordinates = firstPart.points;
            ArrayList<LatLng> polyPoints = new ArrayList<>();
            if (coordinates != null && coordinates.size() != 0) {
                for (List<Double> coordinate : coordinates) {
                    double latitude = coordinate.get(1);
                    double longitude = coordinate.get(0);
                    LatLng latLng = new LatLng(latitude, longitude);
                    polyPoints.add(latLng);
                }
            }
            // The approach leg uses a 14 px white line under a 6 px coloured line at z 105 and
            // 106, so it stays below the trip line.
            drawPolyline(polyPoints, 14, 6, 105, 106, R.color.button_primary);
            // Drops the approach leg so the remaining legs add up to the trip itself; the event's
            // list stays whole for the other maps that hear it.
            routeParts = routeParts.subList(1, routeParts.size());
        }
        // The remaining legs are summed into one trip distance. For example, legs of 3200 m and
        // 4800 m give "8.0 km" and 16 minutes.
        if (routeParts.size() != 0) {
            long length = 0;
            ArrayList<LatLng> polyPoints = new ArrayList<>();
            for (WS_RoutePartInfo routePart : routeParts) {
                length += routePart.meters;
                List<List<Double>> coordinates = routePart.points;
                if (coordinates != null && coordinates.size() != 0) {
                    for (List<Double> coordinate : coordinates) {
                        double latitude = coordinate.get(1);
                        double longitude = coordinate.get(0);
                        LatLng latLng = new LatLng(latitude, longitude);
                        polyPoints.add(latLng);
                    }
                }
            }
            double lengthKm = length / 1000.0;
            BigDecimal lengthKmTruncated = new BigDecimal(String.valueOf(lengthKm)).setScale(1, BigDecimal.ROUND_HALF_UP);
            App.instance.getBus().post(new BusResultRouteResponse(lengthKmTruncated.toString() + " " + getString(R.string.km),
                    formatDuration((int) (lengthKm * 60 / 30.0))));

            // The trip line is drawn wider, at z 1000 and 1001, above the approach leg.
            drawPolyline(polyPoints, 20, 10, 1000, 1001, R.color.bg_black);
        }

        if (route != null) {
            addRouteMarkers();
        }

        // The car marker is added only once, but the camera moves to the current position after
        // every route result.
        LatLng position = ServiceLocator.getLatLng();
        if (position != null) {
            placeCarMarker(position);
            moveCameraTo(position);
        }
    }

    /**
     * Numbers the route addresses from 1. The first is coloured as the start and the last as the
     * finish. A single address gets the finish colour, and the rest get the intermediate colour.
     */
    private void addRouteMarkers() {
        ArrayList<RouteAddress> routeAddresses = route.getAddresses();
        int count = routeAddresses.size();
        for (int i = 0; i < count; i++) {
            RouteAddress address = routeAddresses.get(i);
            int color = FormatUtils.getColor(R.color.bg_launch_screen); // promezhutochnie
            if (i == 0 && i != count - 1) { //start
                color = FormatUtils.getColor(R.color.bg_blue);
            } else if (i == count - 1) { //finish
                color = FormatUtils.getColor(R.color.bg_good);
            }
            String number = (i + 1) + "";
            Bitmap bitmap = createNumberMarkerBitmap(color, number, Color.WHITE);
            LatLng latLng = address.getLatLng();
            String description = address.getName();
            if (boundsBuilder == null) {
                boundsBuilder = new LatLngBounds.Builder();
            }
            boundsBuilder.include(latLng);
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .title(description)
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            map.addMarker(options);
            // Runs after each marker; only the fit after the last marker remains visible.
            fitBounds();
        }
    }

    /**
     * Draws the same points twice: a white line of the first width, then a line of the second
     * colour and width on top, which leaves a white outline. All points are added to the shared
     * bounds even if map is null.
     */
    private void drawPolyline(List<LatLng> points, float width, float width2, float zIndex, float zIndex2, int color) {
        PolylineOptions options = new PolylineOptions();
        options.width(width).color(Color.WHITE);
        int count = points.size();
        for (int i = 0; i < count; i++) {
            LatLng latLng = points.get(i);
            if (boundsBuilder == null) {
                boundsBuilder = new LatLngBounds.Builder();
            }
            boundsBuilder.include(latLng);
            options.add(latLng);
        }
        options.zIndex(zIndex);
        if (map == null) {
            return;
        }
        map.addPolyline(options);

        // The options object is reused. Changing zIndex, width and colour after the first add
        // produces the second, inner line.
        options.zIndex(zIndex2);
        options.width(width2).color(FormatUtils.getColor(color));
        map.addPolyline(options);
    }

    //following feature
    @Subscribe
    public void onBusGPSLocation(BusGPSLocation event) {
        if (map == null || !isVisible()) {
            return;
        }
        // Each fix moves the car marker. Rotation and camera follow only when the fix is at least
        // 50 m from previousPosition, which changes only in that case, so short moves add up. For
        // example, three fixes 20 m apart update the view on the third.
        Location location = event.location;
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        final LatLng position = new LatLng(lat, lng);
        //create car marker if one not created
        if (carMarker == null) {
            placeCarMarker(position);
        }
        carMarker.setPosition(position);
        if (previousPosition != null) {
            if (SphericalUtil.computeDistanceBetween(previousPosition, position) < MIN_UPDATE_GPS_METERS) {
                return;
            }
            // The heading from the last recorded position to this one, in degrees clockwise from
            // north, becomes the car icon's rotation.
            float newRotation = computeHeading(previousPosition, position);
            carMarker.setRotation(newRotation);
        }
        previousPosition = position;
        map.animateCamera(CameraUpdateFactory.newLatLng(position));
    }

    private float computeHeading(LatLng p1, LatLng p2) {
        return (float) SphericalUtil.computeHeading(p1, p2);
    }

    private void setupMap() {
        // Removes anything left from an earlier setup before a mode draws.
        map.clear();
        map.setOnMarkerClickListener(new MarkerClickListener(this));

        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        applyMapStyle();

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setCompassEnabled(false);
    }

    /**
     * Cycles the saved style through 0, 1, 2 and 3, then back to 0, and applies it at once if the
     * map exists.
     */
    @OnClick(R.id.map_secondary)
    public void updUIMapType() {
        int mapType = ServiceLocator.getPreferenceStore().getMapStyle();
        mapType++;
        if (mapType == 4) {
            mapType = 0;
        }
        ServiceLocator.getPreferenceStore().setMapStyle(mapType);
        if (map != null) {
            applyMapStyle();
        }
    }

    /**
     * Style 0 follows the app theme: the night style when the theme is dark, the default
     * otherwise. Style 1 is the default, 2 is night and 3 is retro. Other values leave the current
     * style unchanged.
     */
    private void applyMapStyle() {
        int mapStyleType = ServiceLocator.getPreferenceStore().getMapStyle();
        MapStyleOptions mapStyleOptions = null;
        switch (mapStyleType) {
            case 0:
                boolean isDarkTheme = !ServiceLocator.getFileStore().isLightTheme();
                mapStyleOptions = isDarkTheme?
                        MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.mapstyle_night) :
                        null;
                break;
            case 2:
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.mapstyle_night);
                break;
            case 3:
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.mapstyle_retro);
                break;
            case 1:
                break;
            default:
                // неизвестный тип стиля: стиль карты не меняем
                return;
        }
        if (mapStyleType == 1) {
            map.setMapStyle(null);
        } else {
            map.setMapStyle(mapStyleOptions);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears markers and lines, and setting map to null makes the handlers that check map
        // return for late events.
        if (map != null){
            map.clear();//!important
        }
        map = null;
        super.onDestroyView();
    }
}
