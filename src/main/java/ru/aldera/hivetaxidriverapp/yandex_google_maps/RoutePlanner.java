package ru.aldera.hivetaxidriverapp.yandex_google_maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.RouteAddress;

/**
 * The planned route of a map: the order's addresses and the waypoints sent for routing (the
 * waypoints may start with the driver's position, the addresses never do).
 */
public class RoutePlanner {
    private final ArrayList<RouteAddress> addresses = new ArrayList<>();
    private final ArrayList<LatLng> waypoints = new ArrayList<>();

    public static RoutePlanner create() {
        return new RoutePlanner();
    }

    public RoutePlanner withAddresses(List<RouteAddress> addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
        return this;
    }

    public RoutePlanner withWaypoints(List<LatLng> waypoints) {
        this.waypoints.clear();
        this.waypoints.addAll(waypoints);
        return this;
    }

    public ArrayList<RouteAddress> getAddresses() {
        return addresses;
    }

    public ArrayList<LatLng> getWaypoints() {
        return waypoints;
    }
}
