/*
 * Compares GPS points by timestamp only, ascending, so sorting puts the earliest point first.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import java.util.Comparator;

/**
 * Orders taximeter points by time, oldest first.
 */
class PointComparator implements Comparator<GpsPoint> {
    final Taximeter2 taximeter;

    PointComparator(Taximeter2 taximeter) {
        this.taximeter = taximeter;
    }

    @Override
    public int compare(GpsPoint lhs, GpsPoint rhs) {
        // Long.compare gives the sign without subtracting, so timestamps far apart cannot
        // overflow.
        return Long.compare(lhs.timestamp, rhs.timestamp);
    }
}
