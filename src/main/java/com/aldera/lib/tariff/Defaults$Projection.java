/*
 * Holds shared BigDecimal conversions between the tariff's kilometres and minutes and the track's
 * metres and milliseconds. The multiplying functions keep the exact product. The dividing
 * functions round half up to six decimals, so a round trip can change the value: 1 000 ms becomes
 * 0.016667 minutes, which turns back into 1000.020000 ms.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Unit conversions between the tariff's units (km, minutes) and the track's (m, ms).
 */
public final class Defaults$Projection {
  private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000);
  private static final BigDecimal MINUTE = BigDecimal.valueOf(60000);

  public static final Function<BigDecimal, BigDecimal> minutesToMilliseconds = multiply(MINUTE);
  public static final Function<BigDecimal, BigDecimal> kilometersToMeters = multiply(THOUSAND);
  /**
   * Keeps six decimals: 90 000 ms gives 1.5, 1 000 ms gives 0.016667.
   */
  public static final Function<BigDecimal, BigDecimal> millisecondsToMinutes = divide(MINUTE);
  /**
   * 1 500 m gives 1.500000 km.
   */
  public static final Function<BigDecimal, BigDecimal> metersToKilometers = divide(THOUSAND);

  private Defaults$Projection() {
  }

  private static Function<BigDecimal, BigDecimal> multiply(final BigDecimal factor) {
    return new Function<BigDecimal, BigDecimal>() {
      @Override
      public BigDecimal apply(BigDecimal x) { return x.multiply(factor); }
    };
  }

  private static Function<BigDecimal, BigDecimal> divide(final BigDecimal divisor) {
    return new Function<BigDecimal, BigDecimal>() {
      @Override
      public BigDecimal apply(BigDecimal x) { return x.divide(divisor, 6, RoundingMode.HALF_UP); }
    };
  }
}
