/*
 * Ties one route address to a clickable row, so that tapping the row passes that address to
 * NaviDialogHelper.navigate to start navigation.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.navi.NaviDialogHelper;

class OrderAddressClickListener implements View.OnClickListener {
    final HOrderInfoAddress2 addressView;
    final RouteAddress orderAddress;

    OrderAddressClickListener(HOrderInfoAddress2 addressView, RouteAddress orderAddress) {
        this.addressView = addressView;
        this.orderAddress = orderAddress;
    }

    @Override
    public void onClick(View v) {
        // The context comes from the address view's root view, so this listener needs no fragment
        // or activity reference of its own.
        NaviDialogHelper.navigate(addressView.rootView.getContext(), orderAddress);
    }
}
