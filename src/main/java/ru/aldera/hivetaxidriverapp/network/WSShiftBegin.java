/*
 * Opens a shift. Every response, successful or not, hides the progress indicator and restarts the
 * time-then-authorization chain through WSSessionAuthTime, which reloads shift and driver state.
 * It also requests the active driver plans.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;

public class WSShiftBegin extends WSMessage  {
    public static void request()  {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftBegin$Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        WSSessionAuthTime.request();
        WSDriverPlansGetActive.request();
        super.handle();
    }
}
