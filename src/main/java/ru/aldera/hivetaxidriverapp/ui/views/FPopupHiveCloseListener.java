/*
 * Holds the view binding and popup given at construction; the popup is the object whose close
 * handler runs.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/*  Forwards debounced clicks from the view binding to FPopupHive.onClose()  */
class FPopupHiveCloseListener extends DebouncingOnClickListener {
  final FPopupHive_ViewBinding binding;
  final FPopupHive target;

  FPopupHiveCloseListener(FPopupHive_ViewBinding binding, FPopupHive target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * Only clicks that the debouncing base class lets through reach here, so rapid repeat taps are
   * filtered out before onClose.
   */
  @Override public void doClick(View view) {
    target.onClose();
  }
}
