/*
 * Receives a reverse-geocoding result and shows it as the address text of an FFreeRideAdress view.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.revers_geocode.GeocodeResultListener;

class AddressResultListener implements GeocodeResultListener {
    final FFreeRideAdress view;

    AddressResultListener(FFreeRideAdress view) {
        this.view = view;
    }

    @Override
    public void onAddressFound(WS_Address result) {
        // A result that arrives after the view is hidden is dropped, and the text is left
        // unchanged.
        if (!view.isVisible()) {
            return;
        }
        String adres = result.formatted;
        // Without formatted text, the search-style address string is shown instead.
        if(adres == null){
            adres = result.getStringAdressSearsh();
        }
        view.setAddress(adres);
    }
}
