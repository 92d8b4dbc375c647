/*
 * Calls FTaximetrHive.onCancelOrderClicked for each click that survives debouncing.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveCancelOrderClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveCancelOrderClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // HiveOrderCancelOkClickListener and HiveOrderCancelBackClickListener call separate methods on
    // the same target type.
    target.onCancelOrderClicked();
  }
}
