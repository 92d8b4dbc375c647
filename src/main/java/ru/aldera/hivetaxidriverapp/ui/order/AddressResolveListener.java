/*
 * Handles a reverse-geocoding result by adding the found address as a route point of the order
 * captured at construction, but only while the hive reports itself visible.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.revers_geocode.GeocodeResultListener;

class AddressResolveListener implements GeocodeResultListener {
    final FTaximetrHive hive;
    final TripFare order;

    AddressResolveListener(FTaximetrHive hive, TripFare order) {
        this.hive = hive;
        this.order = order;
    }

    @Override
    public void onAddressFound(WS_Address address) {
        // A result that arrives after the screen is hidden is dropped rather than kept for later.
        if (!hive.isVisible()) {
            return;
        }

        hive.addRoutePoint(order, address);
    }
}
