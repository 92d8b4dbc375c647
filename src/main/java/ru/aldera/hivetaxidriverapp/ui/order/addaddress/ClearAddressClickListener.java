/*
 * Passes a debounced click on the mea_clear_address icon, wired by FTaximetrRideMap_ViewBinding,
 * to FTaximetrRideMap.clAddress(), which empties the search.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ClearAddressClickListener extends DebouncingOnClickListener {
  final FTaximetrRideMap_ViewBinding binding;

  final FTaximetrRideMap map;

  ClearAddressClickListener(FTaximetrRideMap_ViewBinding binding, FTaximetrRideMap map) {
    this.binding = binding;
    this.map = map;
  }

  @Override
  public void doClick(View p0) {
    map.clAddress();
  }
}
