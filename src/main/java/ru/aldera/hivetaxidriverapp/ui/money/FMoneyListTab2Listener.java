/*
 * Debounced click handler for the second tab of FMoneyList. Each click that passes ButterKnife's
 * debounce goes to the list's onTab2Clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FMoneyListTab2Listener extends DebouncingOnClickListener {
    final FMoneyList_ViewBinding binding;
    final FMoneyList list;

    FMoneyListTab2Listener(FMoneyList_ViewBinding binding, FMoneyList list) {
      this.binding = binding;
      this.list = list;
    }

    @Override public void doClick(View view) {
      list.onTab2Clicked();
    }
  }
