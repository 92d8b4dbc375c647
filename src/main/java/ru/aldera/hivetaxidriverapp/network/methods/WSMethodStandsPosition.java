/*
 * Applies a stand position update by passing the WS_StandsPosition payload to
 * standsPosition.updObject on the settings store, then posting BusStandsPositionChanged, the same
 * event the no-position handler sends after its reset.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;

public class WSMethodStandsPosition extends WSMessage {

    @SerializedName("params")
    WS_StandsPosition result;

    @Override public void handle() {
        super.handle();
        ServiceLocator.getSettingsStore().standsPosition.updObject(result);
        App.instance.getBus().post(new BusStandsPositionChanged());
    }
}
