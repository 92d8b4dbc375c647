/*
 * Click listener that forwards a debounced click to FHome.onExit, holding both the FHome binding
 * that created it and the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExitClick extends DebouncingOnClickListener {
  final FHome_ViewBinding binding;
  final FHome target;

  ExitClick(FHome_ViewBinding binding, FHome target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onExit();
  }
}
