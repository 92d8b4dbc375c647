/*
 * Fetches the list of taxi stands. Every response hides the progress indicator, and only an
 * error-free response posts BusGotStandsList with the result list as parsed, which may be null or
 * empty.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGotStandsList;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

public class WSStandsGet extends WSMessage  {
    public static void request()  {
        ServiceLocator.getWsConnector().sendRequest(new WSStandsGet$Request());
    }

    @SerializedName("result")
    ArrayList<WS_TaxiStand> result;

    @Override
    public void handle() {
        App.instance.getBus().post(new BusHideProgress());
        super.handle();
        if(error == null) {
            App.instance.getBus().post(new BusGotStandsList(result));
        }
    }
}
