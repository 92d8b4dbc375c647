package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Rounding {
  private Rounding() {
  }

  /**
   * Rounds up to a multiple of the factor (2.3 by 0.5 gives 2.5); a null or non-positive factor
   * gives the identity.
   */
  public static Function<BigDecimal, BigDecimal> byFactor(final BigDecimal factor) {
    if (factor==null || factor.signum() <= 0) return Functions.identity();
    return new Function<BigDecimal, BigDecimal>() {
      @Override
      public BigDecimal apply(BigDecimal x) {
        return x.divide(factor, 0, RoundingMode.CEILING).multiply(factor);
      }
    };
  }
}
