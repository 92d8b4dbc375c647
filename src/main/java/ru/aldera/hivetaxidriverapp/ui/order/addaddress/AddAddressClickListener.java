/*
 * Handles clicks on the add-address button. Each click posts a BusShowFMapAddEditAdress event on
 * the app bus, and FFreeRideAdress reacts to it by opening the map fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowFMapAddEditAdress;

class AddAddressClickListener implements View.OnClickListener {
    final AddressViewHolder holder;

    AddAddressClickListener(AddressViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        App.instance.getBus().post(new BusShowFMapAddEditAdress());
    }
}
