/*
 * Immutable pair of an item type and its amount. TaximeterFsmImpl collects these items and sums
 * their amounts into the trip before the modifiers and options are applied.
 */
package com.aldera.lib.tariff;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One priced part of the total.
 */
public class ExplanationItem implements Serializable {
  private final ItemType type;
  private final BigDecimal amount;

  public ExplanationItem(ItemType type, BigDecimal amount) {
    this.type = type;
    this.amount = amount;
  }

  public ItemType getType() { return type; }

  public BigDecimal getAmount() { return amount; }
}
