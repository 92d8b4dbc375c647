/*
 * Bus event that wraps one android Location in a public, mutable field.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

/**
 * A new location fix.
 */
public class BusGPSLocation {
    public Location location;

    public BusGPSLocation(Location location) { this.location = location; }
}
