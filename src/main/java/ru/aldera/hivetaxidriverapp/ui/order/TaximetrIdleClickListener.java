/*
 * Forwards debounced clicks to V3FTaximetr.onIdleButtonClicked using ButterKnife's debounce base
 * class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaximetrIdleClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr target;

  TaximetrIdleClickListener(V3FTaximetr_ViewBinding binding, V3FTaximetr target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // No arguments are passed, so the target decides the outcome from its own state.
    target.onIdleButtonClicked();
  }
}
