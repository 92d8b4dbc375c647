/*
 * Contract the GPS providers implement, so callers can read location, coordinates and speed
 * interchangeably.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public interface LocationProvider {

    Location getLocation();
    LatLng getLatLng();

    void pause();
    void stop();

    int getSpeed();





}
