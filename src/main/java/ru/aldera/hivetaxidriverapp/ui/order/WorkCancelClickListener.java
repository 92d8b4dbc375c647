/*
 * Calls V3FOrderWork.onOrderWorkCancelButtonClicked for each click the debounce check accepts.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkCancelClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkCancelClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The view argument is ignored, so the target gets no reference to the button that was tapped.
    target.onOrderWorkCancelButtonClicked();
  }
}
