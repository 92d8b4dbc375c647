/*
 * Resets the shared driver state when a shift ends: deviceToken returns to the CategoryIcons
 * placeholder, state becomes -1, config values are cleared, and BusDriverInfoChanged is posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.util.CategoryIcons;

public class WSMethodOnShiftEnded extends WSMessage {

    @Override public void handle() {
        super.handle();
        DriverState driver = ServiceLocator.getSettingsStore();
        driver.deviceToken = CategoryIcons.PLACEHOLDER;
        // The order view handler tests for -1 to skip taximeter tariff requests and route sounds.
        driver.state = -1;
        driver.config.clearValues();
        App.instance.getBus().post(new BusDriverInfoChanged());
    }
}
