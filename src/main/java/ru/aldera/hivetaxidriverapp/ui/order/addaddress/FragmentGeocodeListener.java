/*
 * Receives the reverse-geocoder result for FTaximetrRideMap. If the fragment is still visible, it
 * shows the address and marks it resolved so that onReady proceeds.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.revers_geocode.GeocodeResultListener;

class FragmentGeocodeListener implements GeocodeResultListener {
    final FTaximetrRideMap map;

    FragmentGeocodeListener(FTaximetrRideMap map) {
        this.map = map;
    }

    @Override
    public void onAddressFound(WS_Address address) {
        if (!map.isVisible()) {
            return;
        }

        map.showAddress(address);
        map.nearestFound = true;
    }
}
