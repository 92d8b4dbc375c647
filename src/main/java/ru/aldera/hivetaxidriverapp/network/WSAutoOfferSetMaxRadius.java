/*
 * Sends a maximum radius derived from the stored radar settings; the reply gets no handling beyond
 * the base class.
 */
package ru.aldera.hivetaxidriverapp.network;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.RadarSettings;
import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

public class WSAutoOfferSetMaxRadius extends WSMessage {

    public WSAutoOfferSetMaxRadius() {}

    @Override public void handle() {
        super.handle();
    }

    public static void request() {
        Integer value = getValue();
        ServiceLocator.getWsConnector().sendRequest(new WSAutoOfferSetMaxRadius$Request(value));
    }

    /**
     * Returns null when radar is disabled or the chosen template does not vibrate. Otherwise it
     * multiplies the template ratio by 1000 and truncates, so a ratio of 2.5 gives 2500.
     */
    private static Integer getValue() {
        RadarSettings settings = ServiceLocator.getSettingsStore().stateStore.loadSettings();
        if (!settings.enabled) return null;
        RadarTemplate t = updateGUI(settings);
        if (!t.vibrate) return null;

        return (int)(1000f * t.ratio);
    }

    /**
     * Chooses the last template with playSound set. If none is set, it falls back to the first
     * template and sets its playSound, which changes the loaded settings object.
     */
    private static RadarTemplate updateGUI(RadarSettings settings) {
        ArrayList<RadarTemplate> templates = settings.templates;
        RadarTemplate selectedItem = null;
        for (RadarTemplate t : templates) {
            if (t.playSound) {
                selectedItem = t;
            }
        }
        if (selectedItem == null) {
            selectedItem = templates.get(0);
            selectedItem.playSound = true;
        }
        return selectedItem;
    }
}
