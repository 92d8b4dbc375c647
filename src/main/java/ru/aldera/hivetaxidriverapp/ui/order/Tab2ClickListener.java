/*
 * Forwards a click on the bound view to the finish fragment's onTab2Clicked. Like the other
 * debounced listeners, a second tap arriving before the main thread re-enables clicks is ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab2ClickListener extends DebouncingOnClickListener {
  final FOrderWorkFinish_ViewBinding binding;
  final FOrderWorkFinish fragment;

  Tab2ClickListener(FOrderWorkFinish_ViewBinding fOrderWorkFinish_ViewBinding, FOrderWorkFinish fOrderWorkFinish) {
    this.binding = fOrderWorkFinish_ViewBinding;
    this.fragment = fOrderWorkFinish;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onTab2Clicked();
  }
}
