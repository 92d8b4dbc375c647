/*
 * Posts BusRemoveItemAddList with a row index on every click of that row's delete icon. The index
 * is the one captured at construction, so it reflects the bind that created this listener, not any
 * later move of the row.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusRemoveItemAddList;

class RemoveItemClickListener implements View.OnClickListener {
    final AddressItemViewHolder holder;
    final int position;

    RemoveItemClickListener(AddressItemViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        App.instance.getBus().post(new BusRemoveItemAddList(position));
    }
}
