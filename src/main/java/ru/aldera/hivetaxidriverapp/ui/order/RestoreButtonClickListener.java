/*
 * Forwards a click on the bound view to the total fragment's onRestoreButtonClicked. ButterKnife's
 * debouncing base class ignores repeat clicks until it re-enables clicking on the next main-thread
 * pass, so one quick double tap gives one call.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RestoreButtonClickListener extends DebouncingOnClickListener {
  final FOrderWorkFinishTotal_ViewBinding binding;
  final FOrderWorkFinishTotal total;

  RestoreButtonClickListener(FOrderWorkFinishTotal_ViewBinding fOrderWorkFinishTotal_ViewBinding, FOrderWorkFinishTotal fOrderWorkFinishTotal) {
    this.binding = fOrderWorkFinishTotal_ViewBinding;
    this.total = fOrderWorkFinishTotal;
  }

  @Override
  public void doClick(View view) {
    this.total.onRestoreButtonClicked();
  }
}
