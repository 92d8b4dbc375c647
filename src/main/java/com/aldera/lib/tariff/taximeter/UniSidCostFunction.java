package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One sid's intervals, in any order, to its cost function. The sort is stable, so of two intervals
 * with the same start the later one prices.
 */
final class UniSidCostFunction implements Function<List<Tuple<BigDecimal, BigDecimal>>, CostFunction> {
    private final Function<BigDecimal, BigDecimal> rounding;

    UniSidCostFunction(Function<BigDecimal, BigDecimal> rounding) {
        this.rounding = rounding;
    }

    @Override
    public CostFunction apply(List<Tuple<BigDecimal, BigDecimal>> intervals) {
        List<Tuple<BigDecimal, BigDecimal>> sorted = new ArrayList<Tuple<BigDecimal, BigDecimal>>(intervals);
        Collections.sort(sorted, new Comparator<Tuple<BigDecimal, BigDecimal>>() {
            @Override
            public int compare(Tuple<BigDecimal, BigDecimal> a, Tuple<BigDecimal, BigDecimal> b) {
                return a.one.compareTo(b.one);
            }
        });
        return new CostFunction(rounding, sorted);
    }
}
