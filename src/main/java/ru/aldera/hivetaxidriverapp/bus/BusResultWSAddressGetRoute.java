package ru.aldera.hivetaxidriverapp.bus;

import java.util.List;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;

/**
 * Road route parts; null when the server returned an error.
 */
public class BusResultWSAddressGetRoute {
    public List<WS_RoutePartInfo> result;

    public BusResultWSAddressGetRoute(List<WS_RoutePartInfo> result) { this.result = result; }
}
