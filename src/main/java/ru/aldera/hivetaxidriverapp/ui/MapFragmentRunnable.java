/*
 * Deferred task that puts a new SupportMapFragment into the activity's mapContainer and requests
 * the map asynchronously, handing the result to MapReadyCallback. If the activity is finishing, it
 * does nothing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import com.google.android.gms.maps.SupportMapFragment;

import net.uztaxi.driver.R;

class MapFragmentRunnable implements Runnable
{
    final ActivityWork activity;

    MapFragmentRunnable(ActivityWork activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing())
        {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance();
            // commitAllowingStateLoss avoids the IllegalStateException that a plain commit throws
            // once the activity's state has been saved.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.mapContainer, mapFragment).commitAllowingStateLoss();
            mapFragment.getMapAsync(new MapReadyCallback(this));
        }
    }

}
