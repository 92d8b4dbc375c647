/*
 * Click listener that forwards a debounced click to FHome.onOptions, holding both the FHome
 * binding that created it and the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OptionsClick extends DebouncingOnClickListener {
  final FHome_ViewBinding binding;
  final FHome target;

  OptionsClick(FHome_ViewBinding binding, FHome target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onOptions();
  }
}
