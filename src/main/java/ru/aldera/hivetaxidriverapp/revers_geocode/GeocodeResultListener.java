package ru.aldera.hivetaxidriverapp.revers_geocode;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Receives a reverse-geocoded address on the main thread; nothing is delivered when no provider
 * finds one.
 */
public interface GeocodeResultListener {
    void onAddressFound(WS_Address address);
}
