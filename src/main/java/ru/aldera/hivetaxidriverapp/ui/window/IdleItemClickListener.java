/*
 * Debounced click listener that passes a click on the idle row to AWindowBox.onIdleItem, holding
 * the binding that created it and the target activity.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IdleItemClickListener extends DebouncingOnClickListener {
  final AWindowBox_ViewBinding binding;
  final AWindowBox target;

  IdleItemClickListener(AWindowBox_ViewBinding binding, AWindowBox target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onIdleItem();
  }
}
