/*
 * Toggles order discharging on the server with a boolean and signals a change on the bus after
 * every reply.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;

public class WSMethodOrdersDischarging extends WSMessage {

    public WSMethodOrdersDischarging() {}

    @Override public void handle() {
        super.handle();
        // Also posted after errors, so the event does not mean the change succeeded.
        App.instance.getBus().post(new BusOrdersDischargingChanged());
    }

    public static void request(boolean b) {
        ServiceLocator.getWsConnector().sendRequest(new WSMethodOrdersDischarging$Request(b));
    }
}
