/*
 * Sends an address search by text, time and position. After the shared error handling, it relays
 * the returned address list to the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Position;

public class WSAddressFindAddress extends WSMessage {
    @SerializedName("result")
    List<WS_Address> result;

    public WSAddressFindAddress() {}

    @Override
    public void handle() {
        super.handle();
        // Posts even when the reply carries an error, so subscribers can receive a null result.
        App.instance.getBus().post(new BusAddressFindAddress(result));
    }

    public static void request(String addr, long findAt, WS_Position position) {
        ServiceLocator.getWsConnector().sendRequest(new WSAddressFindAddress$Request(addr, findAt, position));
    }
}
