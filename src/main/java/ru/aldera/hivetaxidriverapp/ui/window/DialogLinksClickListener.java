/*
 * Forwards a click to ondialogLinks on the FUpdAppDialog it was built with; the
 * DebouncingOnClickListener base calls doClick only for the first of rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogLinksClickListener extends DebouncingOnClickListener {
  final FUpdAppDialog_ViewBinding binding;
  final FUpdAppDialog target;

  DialogLinksClickListener(FUpdAppDialog_ViewBinding binding, FUpdAppDialog target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.ondialogLinks();
  }
}
