/*
 * Builds a taximeter and its starting state-machine setup from a tariff and a check.
 * getInitializer picks the subclass. Each subclass's initialize feeds tariff items through
 * setForBase and, where used, setForGeolocation into a TaximeterBuilder, then adds options via
 * setOptions and builds the Taximeter. It then replays check items into the state builder obtained
 * from newInitialStateBuilder. The taximeter must be built first, because the state builder comes
 * from it.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.ValuePercent;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;

public abstract class MobileTaximeterInitializer {
  protected final ITariff tariff;
  protected final ITariffCheckLike tariffCheck;

  MobileTaximeterInitializer(ITariff tariff, ITariffCheckLike tariffCheck) {
    this.tariff = tariff;
    this.tariffCheck = tariffCheck;
  }

  /**
   * Setup initial Taximeter instance & initial Taximeter FSM state
   *
   * @return an initial Taximeter and initial its FSM state
   */
  public abstract Tuple<Taximeter, TaximeterFsmStateBuilder> initialize();

  /**
   * Copies the single-value settings that apply to the whole taximeter. Its ids (16, 9, 7, 8, 6)
   * do not overlap those of setForGeolocation, so an item passed to both is applied by at most
   * one, and other ids are ignored.
   */
  protected void setForBase(TaximeterBuilder builder, ITariffItem item) {
    // item type ids
    switch (item.getItemType().id) {
      case 16:
        builder.setAdditionalAddressCost(ITariffItem$This.getValue(item));
        return;
      case 9:
        builder.setCostRounding(ITariffItem$This.getValue(item));
        return;
      case 7:
        builder.setDistanceRounding(ITariffItem$This.getValue(item));
        return;
      case 8:
        builder.setTimeRounding(ITariffItem$This.getValue(item));
        return;
      case 6:
        builder.setIdleCost(ITariffItem$This.getValue(item));
        return;
    }
  }

  /**
   * Applies settings under goId (0 for a tariff's own items in ByTaximeterInitializer). Ids 4 and
   * 5 add one cost interval per entry of the item's interval list, in list order.
   */
  protected void setForGeolocation(TaximeterBuilder builder, long goId, ITariffItem item) {
    // item type ids
    switch (item.getItemType().id) {
      case 2:
        builder.setDistanceIncluded(goId, ITariffItem$This.getValue(item));
        return;
      case 3:
        builder.setTimeIncluded(goId, ITariffItem$This.getValue(item));
        return;
      case 4:
        for (ITariffItemInterval interval: item.getIntervals())
          builder.setDistanceCostInterval(goId, interval.getThreshold(), interval.getValue());
        return;
      case 5:
        for (ITariffItemInterval interval: item.getIntervals())
          builder.setTimeCostInterval(goId, interval.getThreshold(), interval.getValue());
        return;
      case 23:
        builder.setCostThreshold(goId, ITariffItem$This.getValue(item));
        return;
    }
  }

  protected void setForCheckItemStateOpt(TaximeterFsmStateBuilder builder, ITariffCheckItem item) {
    if (item.isOption())
      builder.setUpOption(item.getOptionId());
  }

  /**
   * Option items return at once because setForCheckItemStateOpt handles them, so each check item
   * reaches at most one of the two methods; ids without a case are ignored.
   */
  protected void setForCheckItemState(TaximeterFsmStateBuilder builder, ITariffCheckItem item) {
    if (item.isOption()) return;

    // item type ids
    switch (item.getItemType().id) {
      case 1:
        builder.setUpSubmissionBaseCost(item.getValue());
        return;
      case 10:
        builder.setUpDispatcherCorrection(item.getValue());
        return;
      case 12:
        builder.setUpSubmissionPathCost(item.getValue());
        return;
      case 21:
        builder.setUpIdleBeforeSeat(item.getUnits(), item.getValue());
        return;
      case 16:
        builder.setUpAdditionalAddressCount(item.getUnits().intValue());
        return;
      case 17:
        builder.setUpDriverCorrection(item.getValue());
        return;
      case 18:
        builder.setUpTransferFinalCost(item.getValue());
        return;
      case 19:
        builder.setUpTransferThroughCost(item.getValue());
        return;
    }
  }

  protected void setForOption(TaximeterBuilder builder, ITariffOption option) {
    // isPercent selects how the value is read: an option value of 10 becomes ValuePercent(10) when
    // the flag is set, otherwise ValueFixed(10).
    builder.setOptionCost(
        option.getOptionId(),
        option.getName(),
        option.isPercent() ? new ValuePercent(option.getValue()) : new ValueFixed(option.getValue())
    );
  }

  protected void setOptions(TaximeterBuilder builder, Iterable<ITariffOption> options) {
    for (ITariffOption option: options)
      setForOption(builder, option);
  }

  /**
   * allowByEstimation lets a caller force the taximeter path even for a tariff of type 1; every
   * other type gets ByTaximeterInitializer.
   */
  public static MobileTaximeterInitializer getInitializer(ITariff tariff, ITariffCheckLike tariffCheck, boolean allowByEstimation) {
    // getOrElse supplies ITariffCheckLikeEmpty.instance as the fallback, so the initializers get a
    // check whose details they can iterate.
    tariffCheck = Option.create(tariffCheck).getOrElse(ITariffCheckLikeEmpty.instance);

    // tariff type 1 is estimation-based
    if (tariff.getTypeId().id==1 && allowByEstimation)
      return new ByEstimationInitializer(tariff, tariffCheck);

    return new ByTaximeterInitializer(tariff, tariffCheck);
  }
}
