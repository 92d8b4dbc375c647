/*
 * Debounced click listener that calls onCallClient on its V3FTaximetr target.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaximetrCallClientClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr target;

  TaximetrCallClientClickListener(V3FTaximetr_ViewBinding binding, V3FTaximetr target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Any effect of the click happens inside onCallClient. doClick itself returns nothing and
    // keeps no state.
    target.onCallClient();
  }
}
