package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;

import java.util.List;

/**
 * An item with a single value gives it as one interval starting at 0.
 */
public interface ITariffItem {
  ItemType getItemType();

  List<ITariffItemInterval> getIntervals();
}
