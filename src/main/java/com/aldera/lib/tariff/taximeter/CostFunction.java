package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.List;

/**
 * Cumulative units to (rounded units, cost). Each interval prices the units from its start up to
 * the next start; units below the first start are free. With intervals (0, 10) and (5, 8), 7 units
 * cost 5 * 10 + 2 * 8 = 66.
 */
final class CostFunction implements Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> {
    private final Function<BigDecimal, BigDecimal> rounding;
    /**
     * (start, price per unit), sorted by start.
     */
    private final List<Tuple<BigDecimal, BigDecimal>> intervals;

    CostFunction(Function<BigDecimal, BigDecimal> rounding, List<Tuple<BigDecimal, BigDecimal>> intervals) {
        this.rounding = rounding;
        this.intervals = intervals;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(BigDecimal units) {
        BigDecimal rounded = rounding.apply(units);
        BigDecimal cost = BigDecimal.ZERO;
        for (int i = 0; i < intervals.size(); i++) {
            BigDecimal start = intervals.get(i).one;
            BigDecimal end = i + 1 < intervals.size() ? rounded.min(intervals.get(i + 1).one) : rounded;
            if (end.compareTo(start) > 0)
                cost = cost.add(end.subtract(start).multiply(intervals.get(i).two));
        }
        return Tuple.create(rounded, cost);
    }
}
