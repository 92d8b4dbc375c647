/*
 * Forwards a click to FOrderAlarmConfirmation.onBuyClicked, with repeat taps filtered by the
 * Butter Knife debouncing base class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {
  private final FOrderAlarmConfirmation_ViewBinding binding;
  private final FOrderAlarmConfirmation confirmation;

  BuyClickListener(FOrderAlarmConfirmation_ViewBinding paramFOrderAlarmConfirmation_ViewBinding, FOrderAlarmConfirmation paramFOrderAlarmConfirmation) {
    this.binding = paramFOrderAlarmConfirmation_ViewBinding;
    this.confirmation = paramFOrderAlarmConfirmation;
  }

  /**
   * The clicked view is not passed on because onBuyClicked takes no arguments.
   */
  public void doClick(View paramView) {
    this.confirmation.onBuyClicked();
  }
}
