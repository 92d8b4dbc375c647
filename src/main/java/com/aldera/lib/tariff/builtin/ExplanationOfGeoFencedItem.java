package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * Distance (km) or time (minutes) priced in one geolocation; unit is the rounded chargeable amount.
 */
public class ExplanationOfGeoFencedItem extends ExplanationItem {
  private final long dstGeolocationId;
  private final BigDecimal unit;

  public ExplanationOfGeoFencedItem(ItemType type, BigDecimal amount, long dstGeolocationId, BigDecimal unit) {
    super(type, amount);
    this.dstGeolocationId = dstGeolocationId;
    this.unit = unit;
  }

  public long getDstGeolocationId() { return dstGeolocationId; }

  public BigDecimal getUnit() { return unit; }
}
