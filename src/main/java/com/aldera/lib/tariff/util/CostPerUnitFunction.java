/*
 * Prices a quantity at a fixed rate and returns the quantity together with its cost, so callers
 * keep both.
 */
package com.aldera.lib.tariff.util;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

/**
 * Units to (units, units * cost per unit): 3 units at 2.5 give (3, 7.5).
 */
public final class CostPerUnitFunction implements Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> {
  /**
   * Shared zero-rate instance: any units map to (units, 0).
   */
  public static final CostPerUnitFunction ZERO = new CostPerUnitFunction(BigDecimal.ZERO);

  private final BigDecimal costPerUnit;

  public CostPerUnitFunction(BigDecimal costPerUnit) {
    this.costPerUnit = costPerUnit;
  }

  @Override
  public Tuple<BigDecimal, BigDecimal> apply(BigDecimal units) {
    // BigDecimal multiply is exact and adds the scales, so 1.20 × 2.5 gives 3.000; null units
    // throw NullPointerException.
    return Tuple.create(units, units.multiply(costPerUnit));
  }
}
