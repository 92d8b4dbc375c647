/*
 * Click listener on a row's delete icon. It posts BusRemoveItemAddList with the position captured
 * at bind time, and FFreeRideAdress then removes that row and route point.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;

class RemoveItemClickListener implements View.OnClickListener {
    final AddressViewHolder holder;
    final int position;

    RemoveItemClickListener(AddressViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        App.instance.getBus().post(new BusRemoveItemAddList(position));
    }
}
