/*
 * Debounced click listener that calls onPuseTimeDelayClicked on its V3FOrderWork target.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkPauseDelayClickListener extends DebouncingOnClickListener {
  private final V3FOrderWork_ViewBinding binding;
  private final V3FOrderWork target;

  WorkPauseDelayClickListener(V3FOrderWork_ViewBinding binding, V3FOrderWork target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only after the base class has accepted the click, and the view argument is discarded.
    target.onPuseTimeDelayClicked();
  }
}
