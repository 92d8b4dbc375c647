package com.aldera.lib.tariff.mobile;

import java.math.BigDecimal;
import java.util.List;

/**
 * Helpers on ITariffItem.
 */
public final class ITariffItem$This {
  private ITariffItem$This() {
  }

  /**
   * The first interval's value, or zero when there is none.
   */
  public static BigDecimal getValue(ITariffItem item) {
    List<ITariffItemInterval> intervals = item.getIntervals();
    return intervals.isEmpty() ? BigDecimal.ZERO : intervals.get(0).getValue();
  }

  /**
   * Included distance and time, their unit costs and the cost threshold (ids 2, 3, 4, 5, 23).
   */
  public static boolean isTravelProperty(ITariffItem item) {
    switch (item.getItemType().id) {
      case 2:
      case 3:
      case 4:
      case 5:
      case 23:
        return true;
      default:
        return false;
    }
  }
}
