/*
 * Delivers debounced clicks to FTaximetrHive.onActionClicked. It is one of several listeners here
 * with the same binding-and-target shape.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveActionClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveActionClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // doClick returns nothing, so any outcome of the click lives entirely in onActionClicked.
    target.onActionClicked();
  }
}
