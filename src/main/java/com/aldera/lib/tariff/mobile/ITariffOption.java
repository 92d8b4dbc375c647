package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

/**
 * A percent option's value is in percent: 10 adds 10 %.
 */
public interface ITariffOption {
  long getOptionId();

  String getName();

  boolean isPercent();

  BigDecimal getValue();
}
