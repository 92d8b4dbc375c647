/*
 * Forwards a click on the bound view to the finish fragment's onTab1Clicked. ButterKnife's
 * debouncing base class drops repeat clicks made before clicking is re-enabled on the main thread.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab1ClickListener extends DebouncingOnClickListener {
  final FOrderWorkFinish_ViewBinding binding;
  final FOrderWorkFinish fragment;

  Tab1ClickListener(FOrderWorkFinish_ViewBinding fOrderWorkFinish_ViewBinding, FOrderWorkFinish fOrderWorkFinish) {
    this.binding = fOrderWorkFinish_ViewBinding;
    this.fragment = fOrderWorkFinish;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onTab1Clicked();
  }
}
