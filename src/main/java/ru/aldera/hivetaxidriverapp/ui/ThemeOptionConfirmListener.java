/*
 * Confirms the option in selected[0] for the given preference key and stops any preview ringtone.
 * It then resets the profile store, switches automatic screen theming when the key is the
 * screen-theme key, and recreates the work activity.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusInitThemeAuto;

class ThemeOptionConfirmListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final int[] selected;
    final String key;

    ThemeOptionConfirmListener(FSettingsDrivers view, int[] selected, String key) {
        this.settings = view;
        this.selected = selected;
        this.key = key;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        // While a job is active nothing is saved, reset or recreated.
        if (settings.hasActiveJob()) {
            return;
        }
        // -1 means no item was tapped, so the stored value is kept; the reset and recreate below
        // still run.
        if (selected[0] != -1) {
            ServiceLocator.getFileStore().setIntPref(key, selected[0]);
            if (settings.ringtone != null && settings.ringtone.isPlaying()) {
                settings.ringtone.stop();
            }
        }

        ServiceLocator.getProfileStore().reset();
        if ("theme_drivers_screen_item".equals(key)) {
            // Theme mode 2 turns automatic screen theming on and posts BusInitThemeAuto; any other
            // mode turns it off.
            if (ServiceLocator.getFileStore().getThemeMode() == 2) {
                ServiceLocator.getFileStore().setAutoScreen(true);
                App.instance.getBus().post(new BusInitThemeAuto());
            } else {
                ServiceLocator.getFileStore().setAutoScreen(false);
            }
        }
        ActivityWork act = settings.getWorkActivity();
        if (act != null) {
            act.recreate();
        }
    }
}
