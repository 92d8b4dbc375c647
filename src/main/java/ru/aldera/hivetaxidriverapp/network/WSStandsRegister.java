/*
 * Registers the driver at the stand with the given id. Whatever the response, the handler hides
 * progress and then runs base handling, taking no other action on success.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSStandsRegister extends WSMessage  {
    public static void request(long id)  {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsRegister$Request(id));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }
}
