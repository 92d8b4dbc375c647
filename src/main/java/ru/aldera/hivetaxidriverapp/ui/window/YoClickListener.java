/*
 * Forwards a click to onYo on the FGPSStatus it was built with; the DebouncingOnClickListener base
 * calls doClick only for the first of rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class YoClickListener extends DebouncingOnClickListener {
  final FGPSStatus_ViewBinding binding;
  final FGPSStatus target;

  YoClickListener(FGPSStatus_ViewBinding binding, FGPSStatus target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onYo();
  }
}
