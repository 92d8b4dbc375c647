/*
 * When its dialog button is pressed, removes editor.index from the settings' templates and saves
 * the settings through the editor's radarManager. It then returns to the radar screen with
 * openRadar.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.data.RadarSettings;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final FRadarEditor editor;
    final RadarSettings item;

    DeleteConfirmListener(FRadarEditor editor, RadarSettings item) {
        this.editor = editor;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.templates.remove(editor.index);
        editor.radarManager.saveSettings(item);
        editor.getWorkActivity().openRadar();
    }
}
