package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

/**
 * A fix accepted by the taximeter.
 */
public class BusGPSGoodLocation {
    public Location location;

    public BusGPSGoodLocation(Location location) { this.location = location; }
}
