/*
 * Applies a shift status set on the server by writing statusId into the settings store's state,
 * then posting BusHideProgress and BusShiftStatusChanged. Because the state is written first,
 * listeners of either event already read the new status.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodOnShiftStatusSet extends WSMessage {

    @SerializedName("params")
    public ShiftParams params;

    @Override public void handle() {
        super.handle();
        ServiceLocator.getSettingsStore().state = params.statusId;
        App.instance.getBus().post(new BusHideProgress());
        App.instance.getBus().post(new BusShiftStatusChanged());
    }

    public static class ShiftParams {
        @SerializedName("statusId")
        public int statusId;
    }
}
