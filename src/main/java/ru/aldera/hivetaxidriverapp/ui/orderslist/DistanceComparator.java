/*
 * Orders TripFare objects by distanceKm ascending, placing zero distances after all positive ones.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import java.util.Comparator;

import ru.aldera.hivetaxidriverapp.data.TripFare;

class DistanceComparator implements Comparator {
    final OrdersListFragment fragment;

    DistanceComparator(OrdersListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(final Object ob1, final Object ob2) {
        // Elements that are not TripFare throw ClassCastException.
        return compareDistance((TripFare) ob1, (TripFare) ob2);
    }

    /**
     * Example: distances 5, 0, 2 sort to 2, 5, 0; two zero distances compare equal.
     */
    public int compareDistance(final TripFare tf1, final TripFare tf2) {
        if (tf1.distanceKm == tf2.distanceKm) return 0;
        // Orders without a distance go last
        return (tf1.distanceKm == 0 || (tf2.distanceKm > 0 && (tf1.distanceKm > tf2.distanceKm))) ? 1 : -1;
    }
}
