/*
 * Debounced click handler for the add-balance control of the AMoneyList$HHeader holder. Each click
 * that passes the debounce goes to that holder's onAddBalance.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HHeaderAddBalanceListener extends DebouncingOnClickListener {
    final AMoneyList$HHeader_ViewBinding binding;
    final AMoneyList$HHeader header;

    HHeaderAddBalanceListener(AMoneyList$HHeader_ViewBinding binding, AMoneyList$HHeader header) {
      this.binding = binding;
      this.header = header;
    }

    @Override public void doClick(View view) {
      header.onAddBalance();
    }
  }
