/*
 * Listens on the app's Otto bus and keeps the latest location state that both providers read, plus
 * a watchdog that swaps GPS providers when fixes stop arriving. Each per-second tick advances a
 * counter. Every 30 ticks it checks the last accepted GPS fix; on failure it flips the stored GPS
 * type, has App dispatch it and posts a restart. Repeated failures escalate to an exit event, and
 * every check posts a 30-second event.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorExitGPS;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusLocationChanged;
import ru.aldera.hivetaxidriverapp.bus.BusRestartGPS;
import ru.aldera.hivetaxidriverapp.bus.BusUPD30Seconds;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;

public class GpsStatusTracker {

    public Location lastChangedLocation;
    public LatLng latLng;


    private int stallCount;

    public int localErrorCount;
    public int serviceErrorCount;
    public int restartCount;
    public Location lastLocationSnapshot;
    public Location lastGpsLocation;
    int tickCount = 0;

    public long lastTick;
    /**
     * Reset to 8.0 whenever a fix is accepted or a restart is triggered; a value of zero counts as
     * a failed check.
     */
    public double speed = 8.0;
    public long startTime;

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds busUPDSeconds) {
        long endTime = App.instance.getEndTime();

        if (endTime != 0 && startTime == 0) {
            startTime = endTime;
        }

        // stallCount grows only on failed checks and resets on a passing one, so seven failures in
        // a row make the next tick post the exit event.
        if (stallCount > 6) {
            stallCount = 0;
            App.instance.getBus().post(new BusErrorExitGPS());
        }

        // The first check runs on the 31st tick, because the counter reaches 30 only after 30
        // increments; after that it runs every 30 ticks.
        if (tickCount == 30) {
            tickCount = 0;

            // no fresh GPS fix within 30 seconds: switch to the other provider and restart
            if (lastGpsLocation == null || speed == 0 || App.instance.getStartTime() - lastGpsLocation.getTime() > 30000) {
                speed = 8.0;
                stallCount++;
                restartCount++;
                int provider = ServiceLocator.getPreferenceStore().getGpsType();
                if (provider == 0) {
                    localErrorCount++;
                } else {
                    serviceErrorCount++;
                }
                // Type 0 becomes 1 and any other type becomes 0, so a stored 2 counts as a service
                // error and switches to 0.
                provider = (provider == 0) ? 1 : 0;
                ServiceLocator.getPreferenceStore().setGpsType(provider);
                App.instance.dispatchAction(provider);
                App.instance.getBus().post(new BusRestartGPS());
            } else {
                stallCount = 0;
            }

            App.instance.getBus().post(new BusUPD30Seconds());
        }

        tickCount++;
    }

    @Subscribe
    public void onBusLocationChanged(BusLocationChanged busLocationChanged) {
        if (busLocationChanged.location == null) {
            return;
        }

        lastChangedLocation = busLocationChanged.location;
        latLng = new LatLng(lastChangedLocation.getLatitude(), lastChangedLocation.getLongitude());
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation busGPSLocation) {
        if (busGPSLocation.location == null) {
            return;
        }

        lastGpsLocation = busGPSLocation.location;
    }

}
