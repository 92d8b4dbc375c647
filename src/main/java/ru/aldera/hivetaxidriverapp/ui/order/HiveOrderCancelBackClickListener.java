/*
 * Sends accepted clicks to FTaximetrHive.onOrderCancelBackClicked after ButterKnife's debounce
 * filters them.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveOrderCancelBackClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveOrderCancelBackClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // WorkCancelBackClickListener calls the same-named method on V3FOrderWork. The two listeners
    // are not interchangeable because their target types differ.
    target.onOrderCancelBackClicked();
  }
}
