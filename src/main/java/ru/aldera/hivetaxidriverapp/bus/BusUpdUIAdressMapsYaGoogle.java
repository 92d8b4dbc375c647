/*
 * Event payload carrying one WS_Address; the constructor argument is stored in the field
 * wsAddressAddNov.
 */
package ru.aldera.hivetaxidriverapp.bus;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class BusUpdUIAdressMapsYaGoogle {
    public WS_Address wsAddressAddNov;

    public BusUpdUIAdressMapsYaGoogle(WS_Address wsAddress) {
        this.wsAddressAddNov = wsAddress;
    }
}
