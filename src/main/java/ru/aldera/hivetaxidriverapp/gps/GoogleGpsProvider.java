/*
 * Obtains fused location fixes through Google Play Services and passes each one to handleLocation
 * in LocationProviderBase. start builds the LocationRequest, builds the client only once, then
 * connects; onConnected resets the retry count and registers for updates, suspensions reconnect,
 * and failures log and tear the connection down. If Play Services are unavailable, start hands
 * control to App.restartLocation instead. pause removes updates but keeps the connection; stop
 * also disconnects.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

public class GoogleGpsProvider extends LocationProviderBase implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, LocationProvider {
    private final String tag = "GpsGoogle";

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * Counts suspensions since the last successful connection; onConnected resets it to zero.
     */
    private int connectionRetries = 0;

    public GoogleGpsProvider() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        handleConnectionError(connectionResult);
    }

    /**
     * A null result, as passed after repeated suspensions, skips the waypoint log and only tears
     * down: updates are removed if the client is still connected, then the client is disconnected
     * either way.
     */
    private void handleConnectionError(ConnectionResult connectionResult) {

        if (null != connectionResult) {
            Long sessionId = ServiceLocator.getSettingsStore().orderRepository.getInProgressOrderId();
            if (null != sessionId) {
                ServiceLocator.getSession().addWaypoint(sessionId, currentLocation
                        , "ошибка подключения к сервисам google:" + connectionResult.getErrorCode() + "," + connectionResult.getErrorMessage()
                        , 51);
            }
        }

        if (null != apiClient) {
            if (apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            }
            apiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (null == apiClient) {
            return;
        }

        connectionRetries = 0;

        requestUpdates();
    }

    @Override
    public int getSpeed() {
        return computeSpeedKmh();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects first, then logs a waypoint with code 52 and the cause value when an order is
        // in progress.
        apiClient.connect();

        Long sessionId = ServiceLocator.getSettingsStore().orderRepository.getInProgressOrderId();
        if (null != sessionId) {
            ServiceLocator.getSession().addWaypoint(sessionId, currentLocation, "переподключение GPS = " + i, 52);
        }


        connectionRetries++;

        // The equality test fires on exactly the third suspension with no connect in between; the
        // teardown then leaves the client disconnected until the next start.
        if (connectionRetries == 3) {
            handleConnectionError(null);
        }
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();

        locationRequest = LocationRequest.create();
        // Asks for a fix every 5 seconds, accepts fixes as often as every 2.5 seconds, at high
        // accuracy and with no minimum movement.
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(2500);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setSmallestDisplacement(0);

    }

    private void requestUpdates() {
        // Counts as denied only when both fine and coarse location are missing, so coarse alone
        // still lets updates be requested; the check applies only on API 21 and above.
        boolean permissionDenied = ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ServiceLocator.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED;

        if (Build.VERSION.SDK_INT >= 21) {
            if (permissionDenied) {
                return;
            }
        }

        prepareUpdates();

        // Relies on locationRequest, which start creates before it connects.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onLocationChanged(Location location) {

        handleLocation(location);
    }

    public void start(Context context) {
        // An already connected client just re-registers for updates; otherwise Play Services
        // availability is checked before connecting.
        if (null != apiClient && apiClient.isConnected()) {
            running = false;
            requestUpdates();
        } else {
            running = false;
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {
                createLocationRequest();

                if (null == apiClient) {
                    apiClient = new GoogleApiClient.Builder(context)
                            .addApi(LocationServices.API)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .build();
                }

                // Connecting is asynchronous: updates begin only in onConnected, and on failure
                // onConnectionFailed logs and disconnects.
                apiClient.connect();
            } else {
                App.instance.restartLocation();
            }
        }
    }

    private void prepareUpdates() {

    }


    @Override
    public void pause() {
        if (null == apiClient) {
            return;
        }

        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    @Override
    public void stop() {
        if (null == apiClient) {
            return;
        }

        // A client that is not connected, including one still connecting, is left as it is.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }

        System.gc();
    }

    @Override
    public Location getLocation() {
        if (currentLocation == null && ServiceLocator.getGpsTracker().lastChangedLocation != null) {
            final Location temp = ServiceLocator.getGpsTracker().lastChangedLocation;

            // Uses the same 60-second fallback against App end time as the classic provider,
            // without storing the fallback into currentLocation.
            return App.instance.getEndTime() - temp.getTime() < 60 * 1000 ? ServiceLocator.getGpsTracker().lastChangedLocation : null;
        } else {
            return currentLocation;
        }
    }


}
