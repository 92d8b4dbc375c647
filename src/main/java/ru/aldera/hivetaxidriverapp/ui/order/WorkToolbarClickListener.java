/*
 * Sends accepted clicks to V3FOrderWork.onToolbarActionButtonClicked through ButterKnife's
 * debounce base class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkToolbarClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkToolbarClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // FinishToolbarClickListener calls the same-named method on V3FOrderWorkFinish. The two
    // classes differ only in their target type.
    target.onToolbarActionButtonClicked();
  }
}
