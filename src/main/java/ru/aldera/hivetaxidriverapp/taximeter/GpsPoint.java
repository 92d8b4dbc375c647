/*
 * Timestamped location point for taximeter calculations, built from an Android Location, from a
 * LocationSample, or as a marker carrying a kind or a tariff. Distances come from the haversine
 * formula in metres and times are in milliseconds, so speedTo gives metres per second, which
 * isOutlier checks against a fixed band.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import android.location.Location;

/**
 * Точки калькуляции счетчика
 */
public class GpsPoint {
    public double latitude;
    public double longitude;
    public long timestamp;

    /**
     * A non-zero kind, or a set tariff, makes isTariffed return true.
     */
    int kind = 0;
    ClassicTariff tariff;
    float bearing;
    public float speed;
    float accuracy;
    public String provider;
    public TripState tripState;

    GpsPoint(long timestamp, int kind) {
        this.timestamp = timestamp;
        this.kind = kind;
    }

    GpsPoint(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        bearing = location.getBearing();
        speed = location.getSpeed();
        accuracy = location.getAccuracy();
        provider = location.getProvider();
        timestamp = location.getTime();
    }

    GpsPoint(ClassicTariff t, long timestamp) {
        tariff = t;
        this.timestamp = timestamp;
    }

    GpsPoint(LocationSample point) {
        latitude = point.latitude;
        longitude = point.longitude;
        timestamp = point.time;
    }

    float distanceTo(GpsPoint other) {
        // A point at exactly (0, 0) is treated as missing, and the distance is 0.
        if ((other.latitude == 0 && other.longitude == 0) ||
            (latitude == 0 && longitude == 0)) return 0;

        double lat1 = latitude * Math.PI / 180;
        double lat2 = other.latitude * Math.PI / 180;
        double lon1 = longitude * Math.PI / 180;
        double lon2 = other.longitude * Math.PI / 180;
        double R = 6372795;
        // Haversine great-circle distance in metres with this Earth radius; 0.001 degree of
        // latitude comes to about 111 m.
        double d = 2*R*Math.asin(Math.sqrt(
                (Math.sin((lat2 - lat1)/2) * Math.sin((lat2 - lat1)/2)) + (Math.cos(lat1) * Math.cos(lat2) * Math.sin((lon1 - lon2)/2) * Math.sin((lon1 - lon2)/2))
        ));

        return (float)d;
    }

    private float secondsTo(GpsPoint other) {
        return Math.abs((timestamp - other.timestamp) / 1000f);
    }

    long millisTo(GpsPoint other) {
        return Math.abs(timestamp - other.timestamp);
    }

    float speedTo(GpsPoint other) {
        // Equal timestamps divide by zero, giving Infinity, or NaN when the distance is also 0.
        return distanceTo(other) / secondsTo(other);
    }

    boolean isOutlier(GpsPoint other) {
        float spd = speedTo(other);
        // Accepts speeds from 2 to 36 m/s. For example, 100 m over 5 s is 20 m/s and passes;
        // Infinity counts as an outlier, and NaN fails both tests so it does not.
        return spd < 2 || spd > 36;
    }

    public boolean isTariffed() {
        // True for points made by the kind or tariff constructors; a kind of 0 with no tariff
        // gives false.
        return tariff != null || kind != 0;
    }
}
