/*
 * Forwards a click to FOrderWorkFinishTotal.onEditButtonClicked. The debouncing base class keeps a
 * fast double tap from calling the handler twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditButtonClickListener extends DebouncingOnClickListener {
  private final FOrderWorkFinishTotal_ViewBinding binding;
  private final FOrderWorkFinishTotal total;

  EditButtonClickListener(FOrderWorkFinishTotal_ViewBinding paramFOrderWorkFinishTotal_ViewBinding, FOrderWorkFinishTotal paramFOrderWorkFinishTotal) {
    this.binding = paramFOrderWorkFinishTotal_ViewBinding;
    this.total = paramFOrderWorkFinishTotal;
  }

  public void doClick(View paramView) {
    this.total.onEditButtonClicked();
  }
}
