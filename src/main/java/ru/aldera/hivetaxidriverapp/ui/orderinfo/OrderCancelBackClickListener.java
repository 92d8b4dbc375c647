/*
 * Handles the back action of the order-cancel step by calling
 * V3FOrderInfo.onOrderCancelBackClicked, with ButterKnife's debouncing base class ignoring rapid
 * repeated clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelBackClickListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    OrderCancelBackClickListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.onOrderCancelBackClicked();
    }
}
