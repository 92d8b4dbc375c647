package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.TariffType;

import java.util.List;

/**
 * A tariff: its own items apply everywhere, a condition's items in that condition's geolocation.
 */
public interface ITariff {
  TariffType getTypeId();

  List<ITariffOption> getOptions();

  List<ITariffCondition> getConditions();

  List<ITariffItem> getItems();

  int getCalcTypeId();

  /**
   * Types 3 and 5 skip travel pricing when the check holds a transfer cost.
   */
  int getTransferType();

  long getMainGeolocationId();
}
