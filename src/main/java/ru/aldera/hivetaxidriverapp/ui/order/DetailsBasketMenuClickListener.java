/*
 * Links a clickable view of V3FTaximetrOrderDetalies to its onBaskMenu handler through
 * ButterKnife's debouncing base class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DetailsBasketMenuClickListener extends DebouncingOnClickListener {
  private final V3FTaximetrOrderDetalies_ViewBinding binding;
  private final V3FTaximetrOrderDetalies target;

  DetailsBasketMenuClickListener(V3FTaximetrOrderDetalies_ViewBinding binding, V3FTaximetrOrderDetalies target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The base class's onClick calls this once the debounce check passes, and it passes the target
    // no arguments.
    target.onBaskMenu();
  }
}
