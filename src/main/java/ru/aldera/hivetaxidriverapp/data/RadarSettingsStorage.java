/*
 * Saves RadarSettings as JSON in the private "preferences_drivers" SharedPreferences under one
 * key. loadSettings returns the stored settings when they hold templates. Otherwise it builds
 * three default templates, saves them and returns them, so later loads read the saved copy.
 */
package ru.aldera.hivetaxidriverapp.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

/**
 * Serializes user radar settings using Preferences.
 * Uses JSON serialization.
 */
public class RadarSettingsStorage {
    private SharedPreferences prefs;

    public RadarSettingsStorage() {
        prefs = ServiceLocator.getContext().getSharedPreferences("preferences_drivers",
                Context.MODE_PRIVATE);
    }

    public RadarSettings loadSettings() {
        // Yields null when nothing has been saved yet, which leads to the defaults.
        String json = prefs.getString("RadarModelSettings", null);
        if (json == null)
            return createDefaultSettings();
        RadarSettings proxy = new Gson().fromJson(json, RadarSettings.class);
        // Stored JSON with missing or empty templates is treated like no data, so
        // RadarSettings.getActiveTemplate always has a first element to fall back on.
        if (proxy.templates == null || proxy.templates.size() == 0) {
            return createDefaultSettings();
        } else {
            return proxy;
        }
    }

    public void saveSettings(RadarSettings model) {
        // apply writes the preference asynchronously and does not report failure.
        prefs.edit().putString("RadarModelSettings", new Gson().toJson(model)).apply();
    }

    private RadarSettings createDefaultSettings() {
        // The three defaults share the localized template name, suffixed №1 to №3.
        ArrayList<RadarTemplate> items = new ArrayList<>();

        items.add(new RadarTemplate(0, .5f, false, true,
                App.instance.getString(R.string.radar_template_name) + " №1", true, true));
        items.add(new RadarTemplate(250, 2.5f, true, false,
                App.instance.getString(R.string.radar_template_name) + " №2", false, true));
        items.add(new RadarTemplate(300, 1f, true, true,
                App.instance.getString(R.string.radar_template_name) + " №3", false, true));

        // Defaults start with the radar disabled and are written back immediately.
        RadarSettings model = new RadarSettings(items, false);
        saveSettings(model);
        return model;
    }
}
