/*
 * Sends the coordinates as a hidden request, then records the send time on the GPS tracker and
 * posts an update event.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDWSSendLocation;

public class WSSendLocation extends WSMessage {

    public static void request(double lon, double lat) {
        // A longitude of exactly 0 skips the send, the tick update and the event.
        if (lon == 0)
            return;
        ServiceLocator.getWsConnector().sendHiddenRequest(new WSSendLocation$Request(lon, lat));
        ServiceLocator.getGpsTracker().lastTick = App.instance.getEndTime();
        App.instance.getBus().post(new BusUPDWSSendLocation());
    }
}
