/*
 * Debounced click listener that sends each accepted click to
 * V3FTaximetr.onHideOptionButtonPressed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaximetrHideOptionClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr target;

  TaximetrHideOptionClickListener(V3FTaximetr_ViewBinding binding, V3FTaximetr target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Holds strong references to the target and binding for as long as the view keeps this
    // listener.
    target.onHideOptionButtonPressed();
  }
}
