/*
 * Debounced click listener whose only effect is calling onRepl on the FValidateOrderComplect
 * passed in.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ComplectReplClickListener extends DebouncingOnClickListener {
  private final FValidateOrderComplect_ViewBinding binding;
  private final FValidateOrderComplect target;

  ComplectReplClickListener(FValidateOrderComplect_ViewBinding binding, FValidateOrderComplect target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // A click dropped by ButterKnife's shared debounce flag never reaches this call.
    target.onRepl();
  }
}
