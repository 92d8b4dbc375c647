/*
 * Settings for a radar template, stored by Gson under the short keys a2 to a7. The active field
 * has no annotation, so Gson uses its field name.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import net.uztaxi.driver.R;

public class RadarTemplate {

    @SerializedName("a2") public int level;
    @SerializedName("a3") public float ratio;
    @SerializedName("a4") public boolean showHint;
    @SerializedName("a5") public boolean vibrate;
    @SerializedName("a6") public String template;
    @SerializedName("a7") public boolean playSound;

    public boolean active;

    public RadarTemplate(int level, float ratio, boolean showHint, boolean vibrate, String templateName, boolean playSound, boolean active) {
        this.level = level;
        this.ratio = ratio;
        this.showHint = showHint;
        this.vibrate = vibrate;
        // A null name becomes empty, so resolveTemplateName can call contains without a null
        // check.
        this.template = templateName == null ? "" : templateName;
        this.playSound = playSound;
        this.active = active;
}

    public String resolveTemplateName(Context context) {
        // Replaces each occurrence of a fixed word with the localized radar_template_name and
        // keeps the result in template, so later reads and serialization see the replaced name.
        if(this.template.contains("Шаблон")) this.template = this.template.replace("Шаблон", context.getResources().getString(R.string.radar_template_name));
        return this.template;
    }
}
