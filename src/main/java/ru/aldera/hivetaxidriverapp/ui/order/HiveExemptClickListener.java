/*
 * Routes debounced clicks to FTaximetrHive.onExemptClicked. TaximetrExemptClickListener does the
 * same for V3FTaximetr.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveExemptClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveExemptClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Reached from the base class's onClick, never directly from a view.
    target.onExemptClicked();
  }
}
