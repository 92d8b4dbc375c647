/*
 * Sets playSound to false on the selected template and to true on the previous one. It then saves
 * the settings through the radar manager and calls refreshList.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.data.RadarSettings;
import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

class RadarSelectListener implements View.OnClickListener {
    final RadarSettings item;
    final RadarTemplate selectedOption;
    final RadarTemplate previousOption;
    final FRadar radar;

    RadarSelectListener(FRadar radar, RadarSettings item, RadarTemplate selectedOption, RadarTemplate previousOption) {
        this.radar = radar;
        this.item = item;
        this.selectedOption = selectedOption;
        this.previousOption = previousOption;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<RadarTemplate> templates = item.templates;
        selectedOption.playSound = false;
        // If both references are the same object, this later assignment wins and playSound ends
        // true.
        previousOption.playSound = true;
        item.templates = templates;

        radar.radarManager.saveSettings(item);
        radar.refreshList();
    }
}
