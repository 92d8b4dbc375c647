package ru.aldera.hivetaxidriverapp.data;

import java.util.Comparator;

import org.joda.time.DateTime;

class PreorderTimeComparator implements Comparator {
    final OrderManager manager;

    PreorderTimeComparator(OrderManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByPreorderTime((TripFare)o1, (TripFare)o2);
    }

    /**
     * Sorts by waitUntil, earliest first. Equal times give 0, and items with a missing time
     * sort last.
     */
    public int compareByPreorderTime(TripFare item1, TripFare item2) {
        DateTime time1 = item1.waitUntil;
        DateTime time2 = item2.waitUntil;
        if (time1 == null || time2 == null) return (time1 == null ? 1 : 0) - (time2 == null ? 1 : 0);
        return Long.compare(time1.getMillis(), time2.getMillis());
    }
}
