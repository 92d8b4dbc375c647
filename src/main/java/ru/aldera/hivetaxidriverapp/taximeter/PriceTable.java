/*
 * Step-shaped price schedule: either one fixed price, or intervals where each threshold sets the
 * price from that point upward. integrate averages the price over a range, using priceAt for the
 * two ends and intervalsBetween for the breakpoints inside; TripState calls it with kilometres and
 * minutes.
 */
package ru.aldera.hivetaxidriverapp.taximeter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;

public class PriceTable {
    public PriceTable() {}
    public PriceTable(Float fixedPrice) {
        fixed = fixedPrice;
    }
    public PriceTable(WS_TariffItemDTO tbl) {
        // A null DTO leaves fixed and intervals null, so every price reads 0.
        if (tbl == null)
            return;

        fixed = tbl.fixed;
        if (tbl.intervals != null && tbl.intervals.length > 0) {
            intervals = new PriceInterval[tbl.intervals.length];

            for (int i = 0; i < tbl.intervals.length; i++) {
                intervals[i] = new PriceInterval(tbl.intervals[i].threshold, tbl.intervals[i].value);
            }

            // The intervals are sorted on load because integrate walks the breakpoints in list
            // order; priceAt gives the same answer in any order.
            Arrays.sort(intervals, new IntervalComparator(this));
        }
    }

    @SerializedName("a1") public Float fixed;
    @SerializedName("a2") public PriceInterval[] intervals;

    public float integrate(float from, float to)
    {
        float flow = priceAt(from);
        float fhigh = priceAt(to);

        // The result is the mean price over [from, to], weighted by the length of each piece.
        // Equal prices at both ends return that price without checking inside; this also covers
        // tables without intervals, so intervalsBetween only ever sees a non-null array.
        if (flow == fhigh)
            return flow;

        ArrayList<PriceInterval> active = intervalsBetween(from, to);

        // Adding both ends as pieces makes the sums run over the whole range.
        active.add(0, new PriceInterval(from, flow));
        active.add(new PriceInterval(to, fhigh));

        float summ = 0;

        for (int i = 0; i < active.size()-1; i++) {
            PriceInterval a = active.get(i);
            PriceInterval b = active.get(i + 1);

            float df = b.threshold - a.threshold;
            summ += df * a.price;
        }

        // Example: intervals 0→10 and 5→8 over 3 to 7 give pieces 3–5 at 10 and 5–7 at 8, which
        // sum to 36; dividing by 4 gives 9.
        summ /= (to - from);

        return summ;
    }

    private ArrayList<PriceInterval> intervalsBetween(float from, float to) {
        ArrayList<PriceInterval> active = new ArrayList<>();

        for (PriceInterval v : intervals) {
            if (v.threshold > from && v.threshold < to) {
                active.add(v);
            }
        }

        return active;
    }

    /**
     * Takes the price of the highest threshold at or below position, skipping thresholds below 0;
     * a position before the first threshold gives 0, and fixed is ignored whenever intervals
     * exist. Example: intervals 0→10 and 5→8 give 10 at 4.9 and 8 at 7.
     */
    private float priceAt(float position) {
        float threshold = 0;
        float price = 0;

        if (intervals != null) {
            for (PriceInterval v : intervals) {
                if (v.threshold >= threshold && v.threshold <= position) {
                    threshold = v.threshold;
                    price = v.price;
                }
            }
        }
        else if (fixed != null)
            price = fixed;

        return price;
    }
}
