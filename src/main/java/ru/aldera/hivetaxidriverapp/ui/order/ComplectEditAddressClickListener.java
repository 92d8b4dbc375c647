/*
 * Routes a debounced click to FValidateOrderComplect.onEditAdressOrder, holding both the generated
 * binding and the target given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ComplectEditAddressClickListener extends DebouncingOnClickListener {
  private final FValidateOrderComplect_ViewBinding binding;
  private final FValidateOrderComplect target;

  ComplectEditAddressClickListener(FValidateOrderComplect_ViewBinding binding, FValidateOrderComplect target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The same target instance receives every click for the listener's lifetime.
    target.onEditAdressOrder();
  }
}
