/*
 * Click listener that passes each click let through by the debouncing base class to StatusView's
 * work-button handler. It stores the binding and target it is given.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class StatusViewWorkListener extends DebouncingOnClickListener {
  final StatusView_ViewBinding binding;
  final StatusView target;

  StatusViewWorkListener(StatusView_ViewBinding binding, StatusView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onWorkButtonClicked();
  }
}
