/*
 * Click listener that forwards a debounced click to FNewVersion.onNewversionOpenmarketClicked,
 * holding both the FNewVersion binding that created it and the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionOpenMarketClick extends DebouncingOnClickListener {
  final FNewVersion_ViewBinding binding;
  final FNewVersion target;

  NewVersionOpenMarketClick(FNewVersion_ViewBinding binding, FNewVersion target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onNewversionOpenmarketClicked();
  }
}
