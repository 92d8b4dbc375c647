/*
 * Forwards clicks from a view of FValidateOrderComplect to its onAdd method, after ButterKnife's
 * debounce filter.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ComplectAddClickListener extends DebouncingOnClickListener {
  private final FValidateOrderComplect_ViewBinding binding;
  private final FValidateOrderComplect target;

  ComplectAddClickListener(FValidateOrderComplect_ViewBinding binding, FValidateOrderComplect target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Reached only for an accepted click, and the clicked view is not passed to the target.
    target.onAdd();
  }
}
