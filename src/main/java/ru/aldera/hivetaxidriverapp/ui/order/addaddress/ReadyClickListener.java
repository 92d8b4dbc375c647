/*
 * Passes a debounced click on aa_button_ready_adress, wired by FTaximetrRideMap_ViewBinding, to
 * FTaximetrRideMap.onReady().
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadyClickListener extends DebouncingOnClickListener {
  final FTaximetrRideMap_ViewBinding binding;

  final FTaximetrRideMap map;

  ReadyClickListener(FTaximetrRideMap_ViewBinding binding, FTaximetrRideMap map) {
    this.binding = binding;
    this.map = map;
  }

  @Override
  public void doClick(View p0) {
    map.onReady();
  }
}
