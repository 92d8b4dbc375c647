package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * A share of the subtotal in percent: 10 of 200 gives 20.
 */
public final class ValuePercent implements Value {
  private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

  private final BigDecimal percent;

  public ValuePercent(BigDecimal percent) {
    this.percent = percent;
  }

  @Override
  public BigDecimal amount(BigDecimal subtotal) { return subtotal.multiply(percent).divide(HUNDRED); }
}
