/*
 * Callback that MapFragmentRunnable passes to getMapAsync. onMapReady receives the ready
 * GoogleMap, and its body does not use it.
 */
package ru.aldera.hivetaxidriverapp.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyCallback implements OnMapReadyCallback
{
    final MapFragmentRunnable parent;

    MapReadyCallback(MapFragmentRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onMapReady(GoogleMap map)
    {
    }

}
