package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * An option's price, given the cost it is added to.
 */
public interface Value {
  BigDecimal amount(BigDecimal subtotal);
}
