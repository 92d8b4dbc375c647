/*
 * Debounced click handler for the delete control of FPayQiwiSetMoney. Each accepted click is
 * passed, together with its view, to the owner's onClickDel.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FPayQiwiSetMoneyDelListener extends DebouncingOnClickListener {
  final FPayQiwiSetMoney_ViewBinding binding;
  final FPayQiwiSetMoney owner;

  FPayQiwiSetMoneyDelListener(FPayQiwiSetMoney_ViewBinding binding, FPayQiwiSetMoney owner) {
    this.binding = binding;
    this.owner = owner;
  }

  @Override public void doClick(View view) {
    owner.onClickDel(view);
  }
}
