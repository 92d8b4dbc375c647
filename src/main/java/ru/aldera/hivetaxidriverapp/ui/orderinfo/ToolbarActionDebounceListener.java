/*
 * Calls V3FOrderInfo.onToolbarActionButtonClicked through ButterKnife's debouncing base class, so
 * rapid repeated taps on the toolbar action trigger it only once.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ToolbarActionDebounceListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    ToolbarActionDebounceListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.onToolbarActionButtonClicked();
    }
}
