/*
 * Passes each debounced click to FTaximetrHive.onMenuClicked, storing its binding and target once
 * at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveMenuClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveMenuClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The debounce can drop the second tap of a quick double tap before it reaches here.
    target.onMenuClicked();
  }
}
