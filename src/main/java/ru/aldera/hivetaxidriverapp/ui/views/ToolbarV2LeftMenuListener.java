/*
 * Click listener that passes each click let through by the debouncing base class to
 * ToolbarV2.openLeftMenu. It stores the binding and target it is given.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ToolbarV2LeftMenuListener extends DebouncingOnClickListener {
  final ToolbarV2_ViewBinding binding;
  final ToolbarV2 target;

  ToolbarV2LeftMenuListener(ToolbarV2_ViewBinding binding, ToolbarV2 target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.openLeftMenu();
  }
}
