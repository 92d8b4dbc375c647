/*
 * Holds the radar templates and an on/off flag, stored by Gson under the short keys a1 and a2. The
 * getters pick one template and derive the radius and alert value from it.
 */
package ru.aldera.hivetaxidriverapp.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

public class RadarSettings {
    @SerializedName("a1")
    public ArrayList<RadarTemplate> templates;
    @SerializedName("a2")
    public boolean enabled;

    public RadarSettings(ArrayList<RadarTemplate> templates, boolean enabled) {
        this.templates = templates;
        this.enabled = enabled;
    }

    /**
     * Returns the first template with playSound set, else the first template. An empty list makes
     * get(0) throw.
     */
    private RadarTemplate getActiveTemplate() {
        for (RadarTemplate t : templates) {
            if (t.playSound)
                return t;
        }
        return templates.get(0);
    }

    public float getRadiusMeters() {
        RadarTemplate template = getActiveTemplate();
        // The template's ratio is scaled by 1000, e.g. ratio 2.5 gives 2500.
        if (template.vibrate)
            return template.ratio * 1000;
        else
            return 10000; // 10 km otherwise
    }

    /**
     * @return 0 if this template is not shown to alert user
     */
    public int getAlertValue() {
        RadarTemplate template = getActiveTemplate();
        if (template.showHint)
            return template.level;
        return 0;
    }
}
