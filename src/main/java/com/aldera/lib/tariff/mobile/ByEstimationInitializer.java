/*
 * Sets up a taximeter for an estimation-priced tariff. Only whole-tariff settings and options go
 * into the builder, with no per-geolocation distance or time settings, and the check's amounts
 * then seed the state. Check types 1 and 4 are summed into one submission base cost. A fixed-cost
 * check item hands the whole job to ByFixedValueInitializer.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;

import java.math.BigDecimal;

@SuppressWarnings("ClassTooDeepInInheritanceTree")
public class ByEstimationInitializer extends MobileTaximeterInitializer {
  ByEstimationInitializer(ITariff tariff, ITariffCheckLike tariffCheck) { super(tariff, tariffCheck); }

  @Override
  public Tuple<Taximeter, TaximeterFsmStateBuilder> initialize() {
    final TaximeterBuilder taximeterBuilder = new TaximeterBuilder();
    taximeterBuilder.setMainGeolocationId(tariff.getMainGeolocationId());

    // Setup taximeter (distance rounding, item type 7, is skipped)
    for (ITariffItem item : tariff.getItems()) {
      // Distance rounding is left unset here, so setForBase applies only the other whole-tariff
      // settings.
      if (item.getItemType().id != 7)
        setForBase(taximeterBuilder, item);
    }

    setOptions(taximeterBuilder, tariff.getOptions());

    final Taximeter taximeter = taximeterBuilder.build();
    final TaximeterFsmStateBuilder fsmStateBuilder = taximeter.newInitialStateBuilder();

    // Setup FSM
    if (tariffCheck != null) {
      BigDecimal taxiCost = BigDecimal.ZERO;
      BigDecimal discountedCost = BigDecimal.ZERO;
      for (ITariffCheckItem item : tariffCheck.getDetails()) {
        if (item.isOption()) {
          setForCheckItemStateOpt(fsmStateBuilder, item);
        } else {
          switch (item.getItemType().id) {
            case 1:
              // continue skips setForCheckItemState, so type 1 no longer sets the base cost by
              // itself; a later type 1 item overwrites an earlier one.
              taxiCost = item.getValue();
              continue;
            case 4:
              discountedCost = item.getValue();
              continue;
            case 20: // fixed cost
              // Returning here discards the taximeter built above and any state already set on
              // fsmStateBuilder.
              return new ByFixedValueInitializer(tariff, tariffCheck).initialize();
            default:
              setForCheckItemState(fsmStateBuilder, item);
          }
        }
      }
      // e.g. a type 1 value of 300 and a type 4 value of 50 give a base cost of 350; with neither
      // item present the base cost is set to 0.
      fsmStateBuilder.setUpSubmissionBaseCost(taxiCost.add(discountedCost));
    }

    return Tuple.create(taximeter, fsmStateBuilder);
  }
}
