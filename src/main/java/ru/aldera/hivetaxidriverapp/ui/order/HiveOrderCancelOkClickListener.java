/*
 * Debounced click listener whose accepted clicks call onOrderCancelOkClicked on FTaximetrHive.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveOrderCancelOkClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveOrderCancelOkClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Debouncing stops rapid repeated taps from producing back-to-back calls.
    target.onOrderCancelOkClicked();
  }
}
