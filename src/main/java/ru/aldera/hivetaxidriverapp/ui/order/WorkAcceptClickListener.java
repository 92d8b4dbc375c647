/*
 * Debounced click listener that calls onAcceptButtonClicked on V3FOrderWork.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkAcceptClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkAcceptClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Clicks that arrive before ButterKnife's posted reset runs are dropped before doClick.
    target.onAcceptButtonClicked();
  }
}
