/*
 * A fallback partial function that is defined for every key and always yields the single
 * InclusionEmpty instance. It carries no per-key state, so all instances are treated as equal.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.functional.PartialFunction;

public final class TaximeterBuilder$ZeroInclusionInference extends PartialFunction<Long, TaximeterInclusion> {
    private final int marker;

    public TaximeterBuilder$ZeroInclusionInference() {
        marker = 1;
    }

    @Override
    protected TaximeterInclusion apply0(Long x) {
        return InclusionEmpty.getInstance();
    }

    @Override
    public boolean isDefined(Long x) {
        // Returns true even for null, so this never rejects a key.
        return true;
    }

    @Override
    public String toString() {
        return "ZeroInclusionInference{marker=1} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaximeterBuilder$ZeroInclusionInference)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Every instance is equal to every other, so a constant hash keeps hashCode consistent
        // with equals.
        return 1;
    }
}
