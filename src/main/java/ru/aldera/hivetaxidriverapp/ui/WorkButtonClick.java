/*
 * Click listener that forwards a debounced click, with the clicked view, to
 * FHome.onWorkButtonClicked, holding both the FHome binding and the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkButtonClick extends DebouncingOnClickListener {
  final FHome_ViewBinding binding;
  final FHome target;

  WorkButtonClick(FHome_ViewBinding binding, FHome target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onWorkButtonClicked(view);
  }
}
