/*
 * Applies a reverse-geocoding result to the FFreeRideMap fragment and then marks that an address
 * was found.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.revers_geocode.GeocodeResultListener;

class MapAddressListener implements GeocodeResultListener {
    final FFreeRideMap fragment;

    MapAddressListener(FFreeRideMap fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddressFound(WS_Address result) {
        // Results for a hidden fragment are ignored, and addressFound is left unchanged.
        if (!fragment.isVisible()) {
            return;
        }
        fragment.applyAddress(result);
        // Set after applyAddress, so code run inside that call still sees the earlier value.
        fragment.addressFound = true;
    }
}
