/*
 * Turns optional included time and distance into a taximeter inclusion, giving one shared empty
 * inclusion when neither is given.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.functional.Option;

import java.math.BigDecimal;

public final class TaximeterInclusionFactory {
    private TaximeterInclusionFactory() {
    }

    /**
     * Included milliseconds and metres; none means nothing included.
     */
    public static TaximeterInclusion create(Option<BigDecimal> milliseconds, Option<BigDecimal> meters) {
        if (milliseconds.isEmpty() && meters.isEmpty()) return InclusionEmpty.getInstance();
        // A missing side counts as zero, and longValue drops any fraction, so 1500.9 ms with no
        // metres gives (1500, 0).
        return new TaximeterInclusion(milliseconds.getOrElse(BigDecimal.ZERO).longValue(),
                meters.getOrElse(BigDecimal.ZERO).longValue());
    }
}
