/*
 * Click listener that calls V3FTaximetr.onContRel for each click ButterKnife's debounce lets
 * through.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaximetrContinueReleaseClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr target;

  TaximetrContinueReleaseClickListener(V3FTaximetr_ViewBinding binding, V3FTaximetr target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The view argument is not used, so the same call happens whichever bound view fired.
    target.onContRel();
  }
}
