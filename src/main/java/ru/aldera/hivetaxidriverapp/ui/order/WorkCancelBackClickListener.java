/*
 * Routes debounced clicks to V3FOrderWork.onOrderCancelBackClicked. It is built with the generated
 * binding and the target.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkCancelBackClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkCancelBackClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Works alongside WorkCancelClickListener and WorkCancelOkClickListener, each of which calls a
    // different cancel method on the same target type.
    target.onOrderCancelBackClicked();
  }
}
