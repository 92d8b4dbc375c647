/*
 * Counterpart of the activation handler. BusHideProgress is posted whatever the outcome, and
 * BusDriverPlansDeactivated with the received info follows only when error is null. Unlike
 * activation, nothing is written to the settings store.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public class WSMethodDriverPlansDeactivated extends WSMessage {

    @SerializedName("params")
    WS_ActivationInfo result;

    @Override public void handle() {
        super.handle();
        App.instance.getBus().post(new BusHideProgress());
        if(error == null) App.instance.getBus().post(new BusDriverPlansDeactivated(result));
    }
}
