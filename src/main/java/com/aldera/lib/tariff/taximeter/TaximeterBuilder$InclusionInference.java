/*
 * Matches exactly one sid and, for that key, yields the inclusion given at construction. isDefined
 * tests the key and apply0 returns the stored value without looking at the key. Equality and
 * hashing combine sid and inclusion.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.functional.PartialFunction;

final class TaximeterBuilder$InclusionInference extends PartialFunction<Long, TaximeterInclusion> {
    private final long sid;
    private final TaximeterInclusion inclusion;

    TaximeterBuilder$InclusionInference(long sid, TaximeterInclusion inclusion) {
        this.sid = sid;
        this.inclusion = inclusion;
    }

    @Override
    protected TaximeterInclusion apply0(Long x) {
        return this.inclusion;
    }

    @Override
    public boolean isDefined(Long x) {
        // The Long is unboxed for this comparison, so a null key throws NullPointerException
        // instead of returning false.
        return x == sid;
    }

    @Override
    public String toString() {
        return "InclusionInference{" +
                "geolocationId=" + sid +
                ", inclusion=" + inclusion +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaximeterBuilder$InclusionInference)) return false;

        TaximeterBuilder$InclusionInference that = (TaximeterBuilder$InclusionInference) o;

        if (sid != that.sid) return false;
        if (!inclusion.equals(that.inclusion)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits of sid into one int, then mixes in the inclusion hash.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + inclusion.hashCode();
        return result;
    }
}
