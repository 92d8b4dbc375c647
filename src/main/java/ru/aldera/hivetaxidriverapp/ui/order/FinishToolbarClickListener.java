/*
 * Click listener for V3FOrderWorkFinish that calls onToolbarActionButtonClicked once for each
 * click the debouncer lets through.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FinishToolbarClickListener extends DebouncingOnClickListener {
  private final V3FOrderWorkFinish_ViewBinding binding;
  private final V3FOrderWorkFinish target;

  FinishToolbarClickListener(V3FOrderWorkFinish_ViewBinding binding, V3FOrderWorkFinish target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // WorkToolbarClickListener calls a method of the same name on V3FOrderWork. The two listeners
    // have separate targets.
    target.onToolbarActionButtonClicked();
  }
}
