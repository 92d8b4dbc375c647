/*
 * Debounced click listener whose accepted clicks call onOrderCancelOkClicked on V3FOrderWork.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkCancelOkClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkCancelOkClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The method name matches the one in HiveOrderCancelOkClickListener, but this call goes to
    // V3FOrderWork, not FTaximetrHive.
    target.onOrderCancelOkClicked();
  }
}
