/*
 * Applies a server update of shift counters to the shared driver state. The onShift count goes
 * into counter and onOrder into totalCount, then BusDriverInfoChanged is posted so listeners
 * reread both values.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnShiftCountsChange extends WSMessage {

    @SerializedName("params")
    Params params;

    @Override public void handle() {
        super.handle();
        // The settings store is used here through its DriverState type, the same object the other
        // shift handlers change.
        DriverState driver = ServiceLocator.getSettingsStore();
        driver.counter = params.onShift;
        driver.totalCount = params.onOrder;
        App.instance.getBus().post(new BusDriverInfoChanged());
    }

    static class Params {
        @SerializedName("onShift")
        int onShift;
        @SerializedName("onOrder")
        int onOrder;
    }
}
