/*
 * Asks the server for addresses near a latitude and longitude and forwards the reply's address
 * list to the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;

public class WSAddressFindNearest extends WSMessage {

    public static void request(double lat, double lng) {
        ServiceLocator.getWsConnector().sendRequest(new WSAddressFindNearest$Request(lat, lng));
    }

    @SerializedName("result")
    List<WS_Address> result;

    public WSAddressFindNearest() {}

    @Override public void handle() {
        super.handle();
        // Runs after the base error handling and posts whether or not there was an error, so the
        // list may be null.
        App.instance.getBus().post(new BusAddressFindNearest(result));
    }
}
