/*
 * One shared inclusion with zero free time and zero free distance; it equals any
 * TaximeterInclusion of (0, 0).
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.TaximeterInclusion;

/**
 * Nothing included.
 */
public final class InclusionEmpty extends TaximeterInclusion {
    private static final InclusionEmpty instance = new InclusionEmpty();

    private InclusionEmpty() {
        super(0, 0);
    }

    public static InclusionEmpty getInstance() {
        return instance;
    }
}
