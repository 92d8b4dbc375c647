/*
 * Read-only view of an order's check: its detail items, which initializers copy into the initial
 * state, plus an optional sum and total.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.functional.Option;

import java.math.BigDecimal;
import java.util.List;

/**
 * The server's check for an order.
 */
public interface ITariffCheckLike {
  List<ITariffCheckItem> getDetails();

  Option<BigDecimal> getSum();

  Option<BigDecimal> getTotal();

  boolean isComplete();

  boolean isTransferOk();
}
