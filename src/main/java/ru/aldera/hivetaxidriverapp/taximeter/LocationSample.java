package ru.aldera.hivetaxidriverapp.taximeter;

/**
 * A stored location of the running taximeter: time (ms) and position.
 */
class LocationSample {
    final long time;
    final double latitude;
    final double longitude;

    LocationSample(long time, double latitude, double longitude) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
