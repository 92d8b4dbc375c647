/*
 * Calls onExemptClicked on V3FTaximetr for each debounced click, as HiveExemptClickListener does
 * for another target.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaximetrExemptClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr target;

  TaximetrExemptClickListener(V3FTaximetr_ViewBinding binding, V3FTaximetr target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The base class invokes this only after the debounce flag allows the click.
    target.onExemptClicked();
  }
}
