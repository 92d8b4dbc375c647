package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;

/**
 * The price per unit from threshold on (km or minutes).
 */
public interface ITariffItemInterval {
  BigDecimal getThreshold();

  BigDecimal getValue();
}
