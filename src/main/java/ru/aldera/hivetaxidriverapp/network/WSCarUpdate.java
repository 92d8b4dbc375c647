/*
 * Sends a car option update made of an option value, a mask and a flag, then reports the outcome
 * on the bus.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCarOptionUpdated;

public class WSCarUpdate extends WSMessage {

    public WSCarUpdate() {}

    @Override
    public void handle() {
        super.handle();
        // The posted flag is true when the server returned an error.
        App.instance.getBus().post(new BusCarOptionUpdated(error != null));
    }

    public static void request(long option, long mask, boolean r) {
        ServiceLocator.getWsConnector().sendRequest(new WSCarUpdate$Request(option, mask, r));
    }
}
