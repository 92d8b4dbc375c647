/*
 * Sends each accepted click to V3FOrderWorkFinish.onEditCost, using ButterKnife's debounce to
 * ignore rapid repeated taps.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishEditCostClickListener extends DebouncingOnClickListener {
  private final V3FOrderWorkFinish_ViewBinding binding;
  private final V3FOrderWorkFinish target;

  FinishEditCostClickListener(V3FOrderWorkFinish_ViewBinding binding, V3FOrderWorkFinish target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // The view argument is ignored, so the handler gets no information about which view fired.
    target.onEditCost();
  }
}
