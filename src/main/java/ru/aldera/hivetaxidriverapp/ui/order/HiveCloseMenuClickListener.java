/*
 * Debounced click listener that calls onCloseMenuClicked on the FTaximetrHive passed to its
 * constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveCloseMenuClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveCloseMenuClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // HiveMenuClickListener calls onMenuClicked on the same target type. Each listener maps to
    // exactly one method.
    target.onCloseMenuClicked();
  }
}
