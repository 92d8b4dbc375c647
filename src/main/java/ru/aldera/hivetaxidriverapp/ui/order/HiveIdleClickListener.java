/*
 * Debounced listener that calls onIdleClicked on FTaximetrHive for each accepted click.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveIdleClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveIdleClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // TaximetrIdleClickListener calls onIdleButtonClicked on V3FTaximetr instead, because the
    // method names differ between the two targets.
    target.onIdleClicked();
  }
}
