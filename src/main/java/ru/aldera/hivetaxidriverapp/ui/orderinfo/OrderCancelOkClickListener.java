/*
 * Confirms the order-cancel step by calling V3FOrderInfo.onOrderCancelOkClicked on click; the
 * ButterKnife debouncing base class suppresses rapid repeated taps.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelOkClickListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    OrderCancelOkClickListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.onOrderCancelOkClicked();
    }
}
