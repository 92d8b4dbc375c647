/*
 * Forwards accepted clicks to FTaximetrHive.onAddPoint. ButterKnife's shared debounce flag filters
 * near-simultaneous taps first.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveAddPointClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveAddPointClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The tapped view is not inspected, so one instance can serve any view bound to it.
    target.onAddPoint();
  }
}
