/*
 * Represents a tariff check with no details: getDetails is empty, sum and total are both empty
 * Options, and it reports neither complete nor transfer OK. The private constructor leaves
 * instance as its only object.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.functional.Option;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class ITariffCheckLikeEmpty implements ITariffCheckLike {
  public static final ITariffCheckLike instance = new ITariffCheckLikeEmpty();

  private ITariffCheckLikeEmpty() {
  }

  @Override
  public List<ITariffCheckItem> getDetails() { return Collections.emptyList(); }

  @Override
  public Option<BigDecimal> getSum() { return Option.none(); }

  @Override
  public Option<BigDecimal> getTotal() { return getSum(); }

  @Override
  public boolean isComplete() { return false; }

  @Override
  public boolean isTransferOk() { return false; }
}
