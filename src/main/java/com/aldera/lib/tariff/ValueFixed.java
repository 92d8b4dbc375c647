/*
 * Prices an option at the same amount, whatever subtotal it is added to.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

public final class ValueFixed implements Value {
  private final BigDecimal amount;

  public ValueFixed(BigDecimal amount) {
    this.amount = amount;
  }

  @Override
  public BigDecimal amount(BigDecimal subtotal) { return amount; }
}
