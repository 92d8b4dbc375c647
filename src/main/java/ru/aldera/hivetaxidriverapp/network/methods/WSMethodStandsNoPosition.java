/*
 * When the server reports no stand position, resets the settings store's standsPosition and posts
 * BusStandsPositionChanged so listeners read the reset value.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodStandsNoPosition extends WSMessage {

    @Override public void handle() {
        super.handle();
        ServiceLocator.getSettingsStore().standsPosition.reset();
        App.instance.getBus().post(new BusStandsPositionChanged());
    }
}
