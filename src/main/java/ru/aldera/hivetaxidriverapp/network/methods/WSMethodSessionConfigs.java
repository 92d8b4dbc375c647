/*
 * Replaces the session configuration with values sent by the server. The config is cleared first,
 * then each entry's non-null typed values are stored under its name, and BusUpdateOptionDrawer is
 * posted. A missing params list leaves the config empty and posts BusErrorFatal instead.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusErrorFatal;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.network.WSMessage;

public class WSMethodSessionConfigs extends WSMessage {

    @SerializedName("params")
    List<Params> result;

    @Override public void handle() {
        super.handle();
        // Clearing comes before the null check, so a message without params still wipes earlier
        // values.
        ServiceLocator.getSettingsStore().config.clearValues();
        if(result != null) {
            // An entry with several non-null values gets one putValue call for each, in number,
            // string, boolean, date order. Whether a later call replaces an earlier one is up to
            // config.putValue.
            for(Params param : result) {
                if(param.numberValue != null) ServiceLocator.getSettingsStore().config.putValue(param.name, param.numberValue);
                if(param.stringValue != null) ServiceLocator.getSettingsStore().config.putValue(param.name, param.stringValue);
                if(param.booleanValue != null) ServiceLocator.getSettingsStore().config.putValue(param.name, param.booleanValue);
                if(param.dateValue != null) ServiceLocator.getSettingsStore().config.putValue(param.name, param.dateValue);
            }
            App.instance.getBus().post(new BusUpdateOptionDrawer());
        } else {
            App.instance.getBus().post(new BusErrorFatal());
        }
    }

    static class Params {
        @SerializedName("name")
        String name;
        @SerializedName("numberValue")
        Float numberValue;
        @SerializedName("stringValue")
        String stringValue;
        @SerializedName("booleanValue")
        Boolean booleanValue;
        @SerializedName("dateValue")
        Date dateValue;
    }
}
