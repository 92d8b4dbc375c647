/*
 * Debounced click handler for the first tab of FMoneyList. Each click that passes ButterKnife's
 * debounce goes to the list's onTab1Clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FMoneyListTab1Listener extends DebouncingOnClickListener {
    final FMoneyList_ViewBinding binding;
    final FMoneyList list;

    FMoneyListTab1Listener(FMoneyList_ViewBinding binding, FMoneyList list) {
      this.binding = binding;
      this.list = list;
    }

    @Override public void doClick(View view) {
      list.onTab1Clicked();
    }
  }
