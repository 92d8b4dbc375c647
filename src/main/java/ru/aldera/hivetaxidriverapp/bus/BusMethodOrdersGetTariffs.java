package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;

/**
 * The client tariffs for a free ride.
 */
public class BusMethodOrdersGetTariffs {
    public List<WS_ClientTariff> result;

    public BusMethodOrdersGetTariffs(List<WS_ClientTariff> result) { this.result = result; }
}
