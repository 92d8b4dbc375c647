/*
 * Forwards debounced clicks to V3FTaximetr.onCallDisp, storing the generated binding and target at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaximetrCallDispatcherClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr target;

  TaximetrCallDispatcherClickListener(V3FTaximetr_ViewBinding binding, V3FTaximetr target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The base class absorbs rapid second taps before this line runs.
    target.onCallDisp();
  }
}
