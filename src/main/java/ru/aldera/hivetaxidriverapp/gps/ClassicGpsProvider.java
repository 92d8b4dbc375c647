/*
 * Receives raw GPS fixes from the platform LocationManager and passes each one to handleLocation
 * in LocationProviderBase, which filters, stores, broadcasts and uploads it. On the first call,
 * start obtains the manager and registers for updates every 5 seconds with no minimum distance;
 * later calls re-register on the kept manager. pause and stop only unregister, so the manager
 * survives and the next start takes the shorter path.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class ClassicGpsProvider extends LocationProviderBase implements LocationListener, LocationProvider {

    private final String tag = "GpsClassic ";

    private LocationManager locationManager;

    public ClassicGpsProvider() {

    }

    /**
     * On API 21 and above, a missing fine-location grant returns before anything is set up and
     * leaves running unchanged; below 21 it goes on regardless.
     */
    public void start(Context context) {
        // Counts as denied when fine location is not granted, since the GPS provider requires it.
        boolean permissionDenied = ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;

        if (Build.VERSION.SDK_INT >= 21) {
            if (permissionDenied) {
                return;
            }
        }

        if (null != locationManager) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
            running = true;
            return;
        } else {
            running = true;
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Only on the first start, a waypoint with code 54 is logged against the in-progress
            // order, carrying whatever currentLocation holds, which may still be null.
            Long sessionId = ServiceLocator.getSettingsStore().orderRepository.getInProgressOrderId();
            if (null != sessionId) {
                ServiceLocator.getSession().addWaypoint(sessionId, currentLocation, "старт GPS базовый вариант" , 54);
            }

            if (null == locationManager) {
                return;
            }
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, this);
        }
    }

    @Override
    public void pause() {
        if (null == locationManager) {
            return;
        }

        locationManager.removeUpdates(this);
    }

    @Override
    public void stop() {
        if (null == locationManager) {
            return;
        }

        locationManager.removeUpdates(this);

        System.gc();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationChanged(Location location) {
        handleLocation(location);
    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public int getSpeed() {
        return computeSpeedKmh();
    }

    @Override
    public Location getLocation() {
        // Without a fix of its own, returns the tracker's last location only if it is less than 60
        // seconds behind App end time: 100000 minus 50000 passes, while 100000 minus 30000 gives
        // null. Unlike getLatLng, it does not store this fallback.
        if (currentLocation == null && ServiceLocator.getGpsTracker().lastChangedLocation != null) {
            final Location temp = ServiceLocator.getGpsTracker().lastChangedLocation;

            return App.instance.getEndTime() - temp.getTime() < 60 * 1000 ? ServiceLocator.getGpsTracker().lastChangedLocation : null;
        } else {
            return currentLocation;
        }
    }




}
