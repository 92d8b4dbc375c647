/*
 * Records the tapped index in selected[0]. For every key except the screen-theme key, it also
 * plays the ringtone at that index as a preview.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class ThemeOptionSelectListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final int[] selected;
    final String key;

    ThemeOptionSelectListener(FSettingsDrivers view, int[] selected, String key) {
        this.settings = view;
        this.selected = selected;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        selected[0] = which;
        if (!"theme_drivers_screen_item".equals(key)) {
            // The old preview is stopped before the field is replaced; otherwise it would keep
            // playing with no reference left to stop it.
            if (settings.ringtone != null && settings.ringtone.isPlaying()) {
                settings.ringtone.stop();
            }
            // When getRingtone gives null, the field becomes null and no preview plays.
            settings.ringtone = ServiceLocator.getFileStore().getRingtone(which);
            if (settings.ringtone != null) {
                settings.ringtone.play();
            }
        }
    }
}
