/*
 * Passes a click to FOrderAlarmConfirmation.onOrderCancelOkClicked. The debouncing parent class
 * drops rapid repeat taps, so the confirmation handler is reached once for a quick double tap on
 * its view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelOkClickListener extends DebouncingOnClickListener {
  private final FOrderAlarmConfirmation_ViewBinding binding;
  private final FOrderAlarmConfirmation confirmation;

  OrderCancelOkClickListener(FOrderAlarmConfirmation_ViewBinding paramFOrderAlarmConfirmation_ViewBinding, FOrderAlarmConfirmation paramFOrderAlarmConfirmation) {
    this.binding = paramFOrderAlarmConfirmation_ViewBinding;
    this.confirmation = paramFOrderAlarmConfirmation;
  }

  public void doClick(View paramView) {
    this.confirmation.onOrderCancelOkClicked();
  }
}
