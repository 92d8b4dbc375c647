/*
 * Sends a shift status change, and the handler only hides progress before base handling.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSShiftSet extends WSMessage {

    /**
     * There is no constant for 4, and request passes any int on without checking it against these
     * values.
     */
    public static final int SS_WORK = 1, SS_IDLE = 2, SS_PROBLEMS = 3, SS_DINER = 5;

    public static void request(int state)  {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftSet$Request(state));
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
    }
}
