/*
 * Debounced click handler for the transfer-balance control of the AMoneyList$HHeader holder. Each
 * click that passes the debounce goes to that holder's onTransferBalance.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HHeaderTransferBalanceListener extends DebouncingOnClickListener {
    final AMoneyList$HHeader_ViewBinding binding;
    final AMoneyList$HHeader header;

    HHeaderTransferBalanceListener(AMoneyList$HHeader_ViewBinding binding, AMoneyList$HHeader header) {
      this.binding = binding;
      this.header = header;
    }

    @Override public void doClick(View view) {
      header.onTransferBalance();
    }
  }
