/*
 * Relays a click to FOrderAlarmConfirmation.onCancelClicked. Only the first of several fast taps
 * reaches doClick, because the debouncing base class blocks the rest until it is handled.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  private final FOrderAlarmConfirmation_ViewBinding binding;
  private final FOrderAlarmConfirmation confirmation;

  CancelClickListener(FOrderAlarmConfirmation_ViewBinding paramFOrderAlarmConfirmation_ViewBinding, FOrderAlarmConfirmation paramFOrderAlarmConfirmation) {
    this.binding = paramFOrderAlarmConfirmation_ViewBinding;
    this.confirmation = paramFOrderAlarmConfirmation;
  }

  public void doClick(View paramView) {
    this.confirmation.onCancelClicked();
  }
}
