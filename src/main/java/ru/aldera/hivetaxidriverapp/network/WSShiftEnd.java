/*
 * Closes the shift. Every response hides the progress indicator, but only a response without an
 * error clears all taximeter data and tells listeners that driver info changed. After a failed
 * close, the taximeter state is kept.
 */
package ru.aldera.hivetaxidriverapp.network;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;

public class WSShiftEnd extends WSMessage   {
    public static void request()  {
        ServiceLocator.getWsConnector().sendRequest(new WSShiftEnd$Request());
    }

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if(error != null) return;

        TaximeterManager.getInstance().clearAll();
        App.instance.getBus().post(new BusDriverInfoChanged());
    }


}
