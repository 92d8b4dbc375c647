/*
 * Debounced listener that calls onCheckActionButtonClicked on the V3FOrderWorkFinish given at
 * construction.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishCheckClickListener extends DebouncingOnClickListener {
  private final V3FOrderWorkFinish_ViewBinding binding;
  private final V3FOrderWorkFinish target;

  FinishCheckClickListener(V3FOrderWorkFinish_ViewBinding binding, V3FOrderWorkFinish target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs on the main thread as part of the view's click dispatch, so the handler can update
    // views directly.
    target.onCheckActionButtonClicked();
  }
}
