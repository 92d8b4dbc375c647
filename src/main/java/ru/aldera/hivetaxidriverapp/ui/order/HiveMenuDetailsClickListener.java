/*
 * Debounced click listener that calls onMenuDetialsClicked on its FTaximetrHive target.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveMenuDetailsClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveMenuDetailsClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Called synchronously during click dispatch, so a slow handler holds up the UI thread.
    target.onMenuDetialsClicked();
  }
}
