/*
 * Forwards a click to FConfirmBonus.onButtonAcceptClicked. The Butter Knife debouncing base class
 * drops a repeat click that arrives before the first has been handled.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptBonusClickListener extends DebouncingOnClickListener {
  private final FConfirmBonus_ViewBinding binding;
  private final FConfirmBonus bonus;

  AcceptBonusClickListener(FConfirmBonus_ViewBinding paramFConfirmBonus_ViewBinding, FConfirmBonus paramFConfirmBonus) {
    this.binding = paramFConfirmBonus_ViewBinding;
    this.bonus = paramFConfirmBonus;
  }

  public void doClick(View paramView) {
    this.bonus.onButtonAcceptClicked();
  }
}
