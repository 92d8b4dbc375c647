/*
 * Binds a list of tariff items to one geolocation id.
 */
package com.aldera.lib.tariff.mobile;

import java.util.List;

public interface ITariffCondition {
  long geolocationId();

  List<ITariffItem> getItems();
}
