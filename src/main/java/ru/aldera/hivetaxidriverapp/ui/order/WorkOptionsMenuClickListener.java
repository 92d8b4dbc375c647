/*
 * Forwards debounced clicks to V3FOrderWork.onOpenOptionsMenuClicked.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkOptionsMenuClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkOptionsMenuClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // ButterKnife's debounce flag is shared, so a click on another debounced view moments earlier
    // can cause this one to be dropped.
    target.onOpenOptionsMenuClicked();
  }
}
