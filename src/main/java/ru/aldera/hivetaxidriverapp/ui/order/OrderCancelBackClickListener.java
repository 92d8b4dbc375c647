/*
 * Forwards a click to FOrderAlarmConfirmation.onOrderCancelBackClicked. The Butter Knife
 * debouncing base class ignores a second tap that arrives before the first has been dispatched, so
 * the handler runs once per burst.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelBackClickListener extends DebouncingOnClickListener {
  private final FOrderAlarmConfirmation_ViewBinding binding;
  private final FOrderAlarmConfirmation confirmation;

  OrderCancelBackClickListener(FOrderAlarmConfirmation_ViewBinding paramFOrderAlarmConfirmation_ViewBinding, FOrderAlarmConfirmation paramFOrderAlarmConfirmation) {
    this.binding = paramFOrderAlarmConfirmation_ViewBinding;
    this.confirmation = paramFOrderAlarmConfirmation;
  }

  public void doClick(View paramView) {
    this.confirmation.onOrderCancelBackClicked();
  }
}
