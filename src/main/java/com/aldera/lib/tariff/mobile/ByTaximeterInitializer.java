/*
 * Sets up a metered taximeter. Each tariff item is applied to the whole-tariff settings and to
 * geolocation 0, and each condition's items to that condition's geolocation; options follow, and
 * check items then replay into the initial state. For transfer tariffs whose check already carries
 * a transfer cost, travel-related items are left out of the geolocation settings. A fixed-cost
 * check item abandons this setup and returns the fixed-value result instead.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;

public class ByTaximeterInitializer extends MobileTaximeterInitializer {
  ByTaximeterInitializer(ITariff tariff, ITariffCheckLike tariffCheck) { super(tariff, tariffCheck); }

  /**
   * True only when the transfer type is 3 or 5 and the check has a non-option TRANSFER_FINAL or
   * TRANSFER_THROUGH item; e.g. type 3 with only option items gives false, and the check is not
   * scanned at all for other types.
   */
  private boolean isSkipTravelSettings() {
    final int transferType = tariff.getTransferType();
    final boolean isTransfer = transferType==3 || transferType==5;
    boolean isTransferPresent = false;
    if (isTransfer) {
      for (ITariffCheckItem item : tariffCheck.getDetails()) {
        if (!item.isOption() && (item.getItemType().equals(ItemType.TRANSFER_FINAL) || item.getItemType().equals(
            ItemType.TRANSFER_THROUGH))) {
          isTransferPresent = true;
          break;
        }
      }
    }

    return isTransfer && isTransferPresent;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Tuple<Taximeter, TaximeterFsmStateBuilder> initialize() {
    final boolean isSkipTravelSettings = isSkipTravelSettings();

    final TaximeterBuilder taximeterBuilder = new TaximeterBuilder();
    taximeterBuilder.setMainGeolocationId(tariff.getMainGeolocationId());

    // Setup taximeter
    for (ITariffItem item : tariff.getItems()) {
      setForBase(taximeterBuilder, item);
      // Travel properties are skipped only at the geolocation step; setForBase still sees every
      // item.
      if (!isSkipTravelSettings || !ITariffItem$This.isTravelProperty(item))
        setForGeolocation(taximeterBuilder, 0, item);
    }
    for (ITariffCondition condition : tariff.getConditions()) {
      for (ITariffItem item : condition.getItems()) {
        if (!isSkipTravelSettings || !ITariffItem$This.isTravelProperty(item))
          setForGeolocation(taximeterBuilder, condition.geolocationId(), item);
      }
    }

    setOptions(taximeterBuilder, tariff.getOptions());

    final Taximeter taximeter = taximeterBuilder.build();
    final TaximeterFsmStateBuilder fsmStateBuilder = taximeter.newInitialStateBuilder();

    // Setup FSM
    if (tariffCheck != null) {
      for (ITariffCheckItem item : tariffCheck.getDetails()) {
        if (item.isOption()) {
          setForCheckItemStateOpt(fsmStateBuilder, item);
        } else {
          if (ItemType.FIXED_COST.equals(item.getItemType())) {
            // The state set for earlier check items is dropped along with this taximeter.
            return new ByFixedValueInitializer(tariff, tariffCheck).initialize();
          }
          setForCheckItemState(fsmStateBuilder, item);
        }
      }
    }

    return Tuple.create(taximeter, fsmStateBuilder);
  }
}
