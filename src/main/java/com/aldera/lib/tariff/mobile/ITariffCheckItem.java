package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * An option (getOptionId) or a typed item (getItemType).
 */
public interface ITariffCheckItem {
  boolean isOption();

  long getOptionId();

  ItemType getItemType();

  BigDecimal getValue();

  BigDecimal getUnits();
}
