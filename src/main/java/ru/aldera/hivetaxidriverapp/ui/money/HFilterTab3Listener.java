/*
 * Debounced click handler for the third tab of the AMoneyList$HFilter holder. Each click that
 * passes the debounce is forwarded to that holder's onTab3Clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HFilterTab3Listener extends DebouncingOnClickListener {
    final AMoneyList$HFilter_ViewBinding binding;
    final AMoneyList$HFilter filter;

    HFilterTab3Listener(AMoneyList$HFilter_ViewBinding binding, AMoneyList$HFilter filter) {
      this.binding = binding;
      this.filter = filter;
    }

    @Override public void doClick(View view) {
      filter.onTab3Clicked();
    }
  }
