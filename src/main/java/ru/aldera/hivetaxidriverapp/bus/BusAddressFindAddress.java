package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Reply to an address search; result is null when the server returned an error.
 */
public class BusAddressFindAddress {
    public List<WS_Address> result;

    public BusAddressFindAddress(List<WS_Address> result) { this.result = result; }
}
