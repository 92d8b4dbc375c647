/*
 * Click listener for the log button. Butterknife's debouncing base drops a click that follows
 * another too quickly, and each accepted click calls onLogGps on the drawer.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LogGpsClickListener extends DebouncingOnClickListener {
  final FGPSDrawer_ViewBinding binding;
  final FGPSDrawer drawer;

  LogGpsClickListener(FGPSDrawer_ViewBinding binding, FGPSDrawer drawer) {
    this.binding = binding;
    this.drawer = drawer;
  }

  @Override
  public void doClick(View view) {
    drawer.onLogGps();
  }
}
