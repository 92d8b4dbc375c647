/*
 * Posts an empty BusShowFMapAddEditAdress event on the app bus each time the add-address
 * placeholder's plus view is clicked.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;

class MapAddEditClickListener implements View.OnClickListener {
    final AddressItemViewHolder holder;

    MapAddEditClickListener(AddressItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        App.instance.getBus().post(new BusShowFMapAddEditAdress());
    }
}
