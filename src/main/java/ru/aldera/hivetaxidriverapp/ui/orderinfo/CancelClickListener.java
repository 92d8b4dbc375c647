/*
 * Forwards a click on the bound view to V3FOrderInfo.onCancelClicked; the ButterKnife debouncing
 * base class ignores further taps that arrive before it re-enables clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    CancelClickListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.onCancelClicked();
    }
}
