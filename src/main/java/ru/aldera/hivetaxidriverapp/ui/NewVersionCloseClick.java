/*
 * Click listener that forwards a debounced click to FNewVersion.onNewversionCloseClicked, holding
 * the FNewVersion binding that created it and the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionCloseClick extends DebouncingOnClickListener {
  final FNewVersion_ViewBinding binding;
  final FNewVersion target;

  NewVersionCloseClick(FNewVersion_ViewBinding binding, FNewVersion target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNewversionCloseClicked();
  }
}
