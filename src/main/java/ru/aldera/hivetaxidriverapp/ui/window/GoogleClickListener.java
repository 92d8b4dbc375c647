/*
 * Forwards a click to onGoogle on the FUpdAppDialog it was built with; the
 * DebouncingOnClickListener base calls doClick only for the first of rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GoogleClickListener extends DebouncingOnClickListener {
  final FUpdAppDialog_ViewBinding binding;
  final FUpdAppDialog target;

  GoogleClickListener(FUpdAppDialog_ViewBinding binding, FUpdAppDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onGoogle();
  }
}
