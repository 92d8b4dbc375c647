/*
 * Click listener that passes each click let through by the debouncing base class to ToolbarV1's
 * options-menu handler. It stores the binding and target it is given.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ToolbarV1OptionsMenuListener extends DebouncingOnClickListener {
  final ToolbarV1_ViewBinding binding;
  final ToolbarV1 target;

  ToolbarV1OptionsMenuListener(ToolbarV1_ViewBinding binding, ToolbarV1 target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onOpenOptionsMenuClicked();
  }
}
