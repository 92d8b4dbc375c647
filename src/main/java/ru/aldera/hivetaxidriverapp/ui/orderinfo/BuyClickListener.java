/*
 * Forwards a click on the bound view to V3FOrderInfo.onBuyClicked, with ButterKnife's debouncing
 * base class dropping repeated taps that arrive in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyClickListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    BuyClickListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.onBuyClicked();
    }
}
