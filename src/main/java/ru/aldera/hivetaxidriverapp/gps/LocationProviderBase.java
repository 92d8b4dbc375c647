/*
 * Shared pipeline that the provider listeners enter through handleLocation. Each fix is stamped
 * with App start time, broadcast raw, and dropped if it is a mock. It then goes through two
 * stages: postLocation keeps valid fixes as currentLocation and posts them, and updateLastLocation
 * records accurate fixes in the tracker, persists them, uploads them and posts them again.
 * getLatLng and computeSpeedKmh read the resulting currentLocation.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusFakeGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.network.WSSendLocation;

public abstract class LocationProviderBase {

    public Location currentLocation;

    public LatLng getLatLng() {
        // Unlike the providers' getLocation, this fallback is written into currentLocation, so
        // later calls reuse it without repeating the age check.
        if (currentLocation == null && ServiceLocator.getGpsTracker().lastChangedLocation != null) {
            final Location temp = ServiceLocator.getGpsTracker().lastChangedLocation;

            // fall back to the last known location only if it is less than a minute old
            currentLocation = App.instance.getEndTime() - temp.getTime() < 60 * 1000 ? ServiceLocator.getGpsTracker().lastChangedLocation : null;
        }

        if (currentLocation == null) {
            return null;
        }

        // A fix less accurate than 50 metres gives null here, even though currentLocation keeps
        // it.
        if (currentLocation.getAccuracy() > 50) {
            return null;
        }


        final LatLng cl = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        ServiceLocator.getGpsTracker().latLng = cl;

        return cl;
    }

    // m/s to km/h
    int computeSpeedKmh() {
        if (currentLocation != null) {
            // The cast applies to the scaled value, so only the km/h result is cut to a whole number.
            // For example, 4.9 m/s gives 17.64 km/h, which becomes 17.
            return (int) (currentLocation.getSpeed() * 3600 / 1000);
        } else {
            return 0;
        }
    }

    boolean running = false;

    private Location lastSentLocation;

    private void updateLastLocation(Location location) {
        if (location == null) {
            return;
        }

        if (location.getAccuracy() > 50) {
            return;
        }

        // Sets the timestamp to App start time again; sendLocation uses this time to space out
        // uploads.
        location.setTime(App.instance.getStartTime());

        currentLocation = location;

        ServiceLocator.getGpsTracker().speed = 8.0;
        ServiceLocator.getGpsTracker().lastChangedLocation = currentLocation;
        // Persists the coordinates as JSON of a LatLng under the lastLocation preference key.
        ServiceLocator.getFileStore().setStringPref("lastLocation", new Gson().toJson(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));

        sendLocation(currentLocation);
        App.instance.getBus().post(new BusGoogleLocation(currentLocation));
    }

    void handleLocation(Location location) {
        // The snapshot is stored before any filtering, so it may be null or a mock fix.
        ServiceLocator.getGpsTracker().lastLocationSnapshot = location;

        if (location != null) {
            location.setTime(App.instance.getStartTime());
        }

        // Posted before the mock check, so subscribers such as the tracker still receive fixes
        // that are discarded just after.
        App.instance.getBus().post(new BusLocationChanged(location));

        if (isMockLocation(location)) {
            App.instance.getBus().post(new BusFakeGPS(true));
            location = null;
        }

        // A mock or null fix reaches both stages as null and each stage drops it.
        postLocation(location);
        updateLastLocation(location);
    }

    private void sendLocation(Location location) {
        if (-1 == ServiceLocator.getSettingsStore().state) {
            return;
        }

        if (location.getAccuracy() > 50) {
            return;
        }

        if (location.getLatitude() == 0 || location.getLongitude() == 0)
        {
            return;
        }

        // The first acceptable fix is uploaded at once and becomes the reference for spacing later
        // uploads.
        if (null == lastSentLocation) {
            lastSentLocation = location;
            WSSendLocation.request(lastSentLocation.getLongitude(), lastSentLocation.getLatitude());

            return;
        }

        // Example: with the last upload at 1000 ms, a fix at 9000 ms differs by 8000 and is
        // skipped, while one at 11000 ms is sent. Math.abs also lets a timestamp that moves
        // backwards count.
        long timeDiff = Math.abs(location.getTime() - lastSentLocation.getTime());

        // send at most once per 10 seconds
        final boolean sendEnabled = timeDiff >= 1000 * 10;

        if (!sendEnabled) {
            return;
        }

        lastSentLocation = location;

        WSSendLocation.request(lastSentLocation.getLongitude(), lastSentLocation.getLatitude());
    }

    private void postLocation(Location location) {
        if (!isValidLocation(location)) {
            return;
        }

        currentLocation = location;

        App.instance.getBus().post(new BusGPSLocation(currentLocation));
    }

    public static boolean isValidLocation(Location location) {
        if (location == null) {
            return false;
        }

        // A latitude or longitude of exactly zero is rejected, and so is any fix while App start
        // time is still 0.
        if (location.getLatitude() == 0 || location.getLongitude() == 0) {
            return false;
        }

        if (location.getAccuracy() > 50) {
            return false;
        }

        if (App.instance.getStartTime() == 0) {
            return false;
        }

        return true;
    }

    private boolean isMockLocation(Location location) {
        if (location == null) {
            return false;
        }

        if (!App.instance.settings.checkFakeGps) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= 18) {
            return location.isFromMockProvider();
        } else {
            // Before API 18 the device-wide mock-location setting is read instead, and any value
            // other than "0", including a null from the lookup, marks the fix as mock.
            final boolean result = !"0".equals(Settings.Secure.getString(ServiceLocator.getContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION));

            return result;
        }
    }

}
