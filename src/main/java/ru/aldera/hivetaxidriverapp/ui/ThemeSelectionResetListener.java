/*
 * Resets the given key's preference to -1, stops any preview ringtone and resets the profile
 * store. Unless a job is active, it then enables auto theming for the screen-theme key and
 * recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;

class ThemeSelectionResetListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final String key;

    ThemeSelectionResetListener(FSettingsDrivers settings, String key) {
        this.settings = settings;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        if (settings.ringtone != null && settings.ringtone.isPlaying()) {
            settings.ringtone.stop();
        }
        // The write and the profile reset happen before the active-job check, so they take effect
        // even when the recreate is skipped.
        ServiceLocator.getFileStore().setIntPref(key, -1);
        ServiceLocator.getProfileStore().reset();
        if (settings.hasActiveJob()) {
            return;
        }
        // For the screen-theme key, automatic theming is always turned on here, whatever the theme
        // mode.
        if ("theme_drivers_screen_item".equals(key)) {
            ServiceLocator.getFileStore().setAutoScreen(true);
            App.instance.getBus().post(new BusInitThemeAuto());
        }
        ActivityWork act = settings.getWorkActivity();
        if (act != null) {
            act.recreate();
        }
    }
}
