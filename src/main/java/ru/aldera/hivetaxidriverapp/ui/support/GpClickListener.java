/*
 * Debounced click handler that passes a tap on the store button to the support fragment, which
 * opens this app's store listing.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GpClickListener extends DebouncingOnClickListener {
  final FSupport_ViewBinding binding;
  final FSupport target;

  GpClickListener(FSupport_ViewBinding binding, FSupport target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.gpClicked();
  }
}
