/*
 * Passes a debounced click on the aa_button_cancel view, wired by FTaximetrRideMap_ViewBinding, to
 * FTaximetrRideMap.onCancel().
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final FTaximetrRideMap_ViewBinding binding;

  final FTaximetrRideMap map;

  CancelClickListener(FTaximetrRideMap_ViewBinding binding, FTaximetrRideMap map) {
    this.binding = binding;
    this.map = map;
  }

  @Override
  public void doClick(View p0) {
    map.onCancel();
  }
}
