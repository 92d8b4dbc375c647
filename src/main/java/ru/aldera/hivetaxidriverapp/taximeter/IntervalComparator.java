/*
 * Orders PriceInterval entries by threshold, lowest first, using Float.compare for a consistent
 * order; any other element type fails with a ClassCastException.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import java.util.Comparator;

class IntervalComparator implements Comparator {
    final PriceTable table;

    IntervalComparator(PriceTable table) {
        this.table = table;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareThresholds((PriceInterval)lhs, (PriceInterval)rhs);
    }

    public int compareThresholds(PriceInterval a, PriceInterval b) {
        return Float.compare(a.threshold, b.threshold);
    }
}
