/*
 * Click listener that passes each click let through by the debouncing base class to
 * StatusViewBig's work-button handler. It keeps the binding and target given at construction.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StatusViewBigWorkListener extends DebouncingOnClickListener {
  final StatusViewBig_ViewBinding binding;
  final StatusViewBig target;

  StatusViewBigWorkListener(StatusViewBig_ViewBinding binding, StatusViewBig target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onWorkButtonClicked();
  }
}
