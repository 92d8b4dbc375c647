/*
 * Relays a click to FOrderAlarmConfirmation.onOrderInfoClicked. Any extra tap landing before the
 * first one is processed is swallowed by the Butter Knife debouncing base class instead of
 * reaching doClick.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderInfoClickListener extends DebouncingOnClickListener {
  private final FOrderAlarmConfirmation_ViewBinding binding;
  private final FOrderAlarmConfirmation confirmation;

  OrderInfoClickListener(FOrderAlarmConfirmation_ViewBinding paramFOrderAlarmConfirmation_ViewBinding, FOrderAlarmConfirmation paramFOrderAlarmConfirmation) {
    this.binding = paramFOrderAlarmConfirmation_ViewBinding;
    this.confirmation = paramFOrderAlarmConfirmation;
  }

  public void doClick(View paramView) {
    this.confirmation.onOrderInfoClicked();
  }
}
