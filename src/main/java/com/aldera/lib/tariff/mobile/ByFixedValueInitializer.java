/*
 * Sets up a fixed-price taximeter. The tariff's main geolocation and options go into the
 * taximeter. The check's option items and its FIXED_COST item go into the initial state, with the
 * fixed cost stored as the submission base cost.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;

/**
 * A fixed price: the check's item 20 plus the check's options; travel and idle are not priced.
 */
public class ByFixedValueInitializer extends MobileTaximeterInitializer {
  ByFixedValueInitializer(ITariff tariff, ITariffCheckLike tariffCheck) { super(tariff, tariffCheck); }

  @Override
  public Tuple<Taximeter, TaximeterFsmStateBuilder> initialize() {
    final TaximeterBuilder taximeterBuilder = new TaximeterBuilder();
    taximeterBuilder.setMainGeolocationId(tariff.getMainGeolocationId());
    setOptions(taximeterBuilder, tariff.getOptions());

    final Taximeter taximeter = taximeterBuilder.build();
    final TaximeterFsmStateBuilder fsmStateBuilder = taximeter.newInitialStateBuilder();

    // Items that are neither options nor FIXED_COST are skipped. If several FIXED_COST items
    // appear, the last one wins, because each one replaces the base cost.
    for (ITariffCheckItem item : tariffCheck.getDetails()) {
      if (item.isOption())
        setForCheckItemStateOpt(fsmStateBuilder, item);
      else if (item.getItemType() == ItemType.FIXED_COST)
        fsmStateBuilder.setUpSubmissionBaseCost(item.getValue());
    }

    // The builder is returned unbuilt; pricing happens only when build() is called on it.
    return Tuple.create(taximeter, fsmStateBuilder);
  }
}
