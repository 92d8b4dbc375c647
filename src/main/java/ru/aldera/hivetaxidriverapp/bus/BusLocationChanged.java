/*
 * Event payload holding the Android Location passed in, kept by reference rather than copied.
 */
package ru.aldera.hivetaxidriverapp.bus;

import android.location.Location;

public class BusLocationChanged {
    public Location location;

    public BusLocationChanged(Location location) {
        this.location = location;
    }
}
