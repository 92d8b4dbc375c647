/*
 * Opens the editor for one template row. The position comes from indexOf, which compares with
 * equals and returns the first match, or -1 when the template is no longer in the list.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.view.View;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.data.RadarSettings;
import ru.aldera.hivetaxidriverapp.util.RadarTemplate;

class RadarItemClickListener implements View.OnClickListener {
    final RadarSettings item;
    final RadarTemplate option;
    final FRadar radar;

    RadarItemClickListener(FRadar radar, RadarSettings item, RadarTemplate option) {
        this.radar = radar;
        this.item = item;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        final ArrayList<RadarTemplate> templates = item.templates;
        radar.getWorkActivity().openRadarEditor(templates.indexOf(option));
    }
}
