/*
 * Orders trip fares by startDate, earliest first, for OrderManager's sort of assigned orders. A
 * missing time sorts after any present one.
 */
package ru.aldera.hivetaxidriverapp.data;

import java.util.Comparator;

import org.joda.time.DateTime;

class IndicateTimeComparator implements Comparator {
    final OrderManager manager;

    IndicateTimeComparator(OrderManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByIndicateTime((TripFare)o1, (TripFare)o2);
    }

    /**
     * Sorts by startDate, earliest first. Equal times give 0, and items with a missing
     * time sort last.
     */
    public int compareByIndicateTime(TripFare item1, TripFare item2) {
        DateTime time1 = item1.startDate;
        DateTime time2 = item2.startDate;
        // When only time1 is null, this gives 1 - 0 = 1, so item1 goes last. When both are null,
        // it gives 1 - 1 = 0.
        if (time1 == null || time2 == null) return (time1 == null ? 1 : 0) - (time2 == null ? 1 : 0);
        return (time1.getMillis() < time2.getMillis()) ? -1 : (time1.getMillis() == time2.getMillis() ? 0 : 1);
    }
}
