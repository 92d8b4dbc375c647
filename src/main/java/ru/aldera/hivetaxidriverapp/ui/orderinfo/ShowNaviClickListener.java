/*
 * Passes the clicked view itself on to V3FOrderInfo.showNavi, with ButterKnife's debouncing base
 * class dropping quick repeated clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowNaviClickListener extends DebouncingOnClickListener {
    final V3FOrderInfo_ViewBinding binding;
    final V3FOrderInfo info;

    ShowNaviClickListener(V3FOrderInfo_ViewBinding binding, V3FOrderInfo info) {
        this.binding = binding;
        this.info = info;
    }

    @Override
    public void doClick(View view) {
        info.showNavi(view);
    }
}
