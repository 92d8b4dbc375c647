package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * A tap on a search result hands its address to the adapter's presenter.
 */
class AddressClickListener implements View.OnClickListener {
    final MAdressAdapter adapter;
    final WS_Address address;

    AddressClickListener(MAdressAdapter adapter, WS_Address address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        adapter.presenter.onAddressSelected(address);
    }
}
