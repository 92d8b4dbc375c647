/*
 * Debounced click listener that passes a click on the close button to AWindowBox.windowClose,
 * holding the binding that created it and the target activity.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WindowCloseClickListener extends DebouncingOnClickListener {
  final AWindowBox_ViewBinding binding;
  final AWindowBox target;

  WindowCloseClickListener(AWindowBox_ViewBinding binding, AWindowBox target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.windowClose();
  }
}
