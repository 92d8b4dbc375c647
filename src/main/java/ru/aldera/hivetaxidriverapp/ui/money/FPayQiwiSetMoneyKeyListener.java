/*
 * Debounced click handler for one key of FPayQiwiSetMoney. Each accepted click is passed, together
 * with the clicked view, to the owner's shared onClickKey.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FPayQiwiSetMoneyKeyListener extends DebouncingOnClickListener {
  final FPayQiwiSetMoney_ViewBinding binding;
  final FPayQiwiSetMoney owner;

  FPayQiwiSetMoneyKeyListener(FPayQiwiSetMoney_ViewBinding binding, FPayQiwiSetMoney owner) {
    this.binding = binding;
    this.owner = owner;
  }

  @Override public void doClick(View view) {
    owner.onClickKey(view);
  }
}
