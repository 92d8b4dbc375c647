/*
 * Reacts to the server's plans-activated message. It posts BusHideProgress before looking at the
 * outcome. Only when error is null does it store the received activation info in the settings
 * store and post BusDriverPlansActivated carrying it.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;

public class WSMethodDriverPlansActivated extends WSMessage {

    @SerializedName("params")
    WS_ActivationInfo result;

    @Override public void handle() {
        super.handle();

        App.instance.getBus().post(new BusHideProgress());

        if(error == null) {
            ServiceLocator.getSettingsStore().activationInfo = result;
            App.instance.getBus().post(new BusDriverPlansActivated(result));
        }

    }
}
