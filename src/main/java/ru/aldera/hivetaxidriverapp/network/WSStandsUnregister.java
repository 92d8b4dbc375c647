/*
 * Removes the driver's stand registration and takes no id. As in WSStandsRegister, every response
 * hides progress and then gets only base handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSStandsUnregister extends WSMessage  {
    public static void request()  {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsUnregister$Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }
}
