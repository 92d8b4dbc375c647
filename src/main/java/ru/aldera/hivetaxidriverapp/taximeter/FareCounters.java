package ru.aldera.hivetaxidriverapp.taximeter;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;

/**
 * The tariff library's counters at one point of the trip: the taximeter and its priced state. Frozen
 * counters carry no state; when the last point's counters are frozen the whole trip is calculated
 * again.
 */
class FareCounters {
    final Taximeter taximeter;
    TaximeterFsmState state;
    boolean frozen;

    FareCounters(boolean frozen) {
        this.taximeter = null;
        this.frozen = frozen;
    }

    FareCounters(Taximeter taximeter, TaximeterFsmState state) {
        this.taximeter = taximeter;
        this.state = state;
    }

    /**
     * Drops the priced state of an old point to save memory.
     */
    void clear() {
        state = null;
    }
}
