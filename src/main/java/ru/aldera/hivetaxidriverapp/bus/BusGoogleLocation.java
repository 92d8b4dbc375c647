package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

/**
 * A new location fix for the maps.
 */
public class BusGoogleLocation {
    public Location location;

    public BusGoogleLocation(Location location) { this.location = location; }
}
