package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

/**
 * Reply to a nearest-address request; result is null when the server returned an error.
 */
public class BusAddressFindNearest {
    public List<WS_Address> result;

    public BusAddressFindNearest(List<WS_Address> result) { this.result = result; }
}
