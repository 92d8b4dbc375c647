package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to toTaximetr on the AWindowBox it was built with; the
 * DebouncingOnClickListener base calls doClick only for the first of rapid repeat clicks.
 */
class ToTaximetrClickListener extends DebouncingOnClickListener {
  final AWindowBox_ViewBinding binding;
  final AWindowBox target;

  ToTaximetrClickListener(AWindowBox_ViewBinding binding, AWindowBox target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.toTaximetr();
  }
}
