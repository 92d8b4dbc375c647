/*
 * Requests car-fleet articles for a model number. It posts either the article list or the server's
 * error message, each as its own bus event.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.bus.BusWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;

public class WSCarFleetNews extends WSMessage {

    @SerializedName("result")
    ArrayList<WS_Article> result;

    public WSCarFleetNews() {}

    @Override
    public void handle() {
        // These bus events are posted before the base handling runs, so they go out ahead of any
        // session restart or error dialog it triggers.
        if (error != null) {
            App.instance.getBus().post(new BusErrorWSCarFleetNews(error.message));
        } else {
            App.instance.getBus().post(new BusWSCarFleetNews(result));
        }
        super.handle();
    }

    public static void request(int model) {
        ServiceLocator.getWsConnector().sendRequest(new WSCarFleetNews$Request(model));
    }
}
