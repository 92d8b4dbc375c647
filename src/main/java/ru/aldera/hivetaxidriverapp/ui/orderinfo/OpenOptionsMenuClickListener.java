/*
 * Opens the order-info options menu by calling V3FOrderInfo.onOpenOptionsMenuClicked on click,
 * with ButterKnife's debouncing base class filtering out rapid repeated taps.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenOptionsMenuClickListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    OpenOptionsMenuClickListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.onOpenOptionsMenuClicked();
    }
}
