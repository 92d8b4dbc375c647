/*
 * Requests route parts for a list of GPS positions and posts them to the bus. The last requested
 * list is kept in a static field that decides whether a reply is passed on.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusResultWSAddressGetRoute;
import ru.aldera.hivetaxidriverapp.network.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.network.rest.modern.GpsPosition;

public class WSAddressGetRoute extends WSMessage {

    /**
     * Shared across instances: each request sets it and each handled reply reads it, so it
     * reflects the most recent request.
     */
    private static List<GpsPosition> gpsPositions;

    @SerializedName("result")
    public List<WS_RoutePartInfo> result;

    public WSAddressGetRoute() {}

    @Override
    public void handle() {
        super.handle();
        if (error != null) return;
        // Replies are dropped when the stored list is null or has fewer than two positions, so a
        // one-point list never reaches the bus.
        if (gpsPositions == null || gpsPositions.size() < 2) return;
        App.instance.getBus().post(new BusResultWSAddressGetRoute(result));
    }

    public static synchronized void request(List<GpsPosition> gp) {
        gpsPositions = gp;
        ServiceLocator.getWsConnector().sendRequest(new WSAddressGetRoute$Request(gp));
    }
}
