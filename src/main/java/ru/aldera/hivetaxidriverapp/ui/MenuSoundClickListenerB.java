/*
 * Hands the clicked view itself to FSettingsDrivers.onClickMenuItemSound, so the shared handler
 * gets the exact item tapped; debouncing drops rapid repeat taps on it.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MenuSoundClickListenerB extends DebouncingOnClickListener {
    final FSettingsDrivers_ViewBinding binding;
    final FSettingsDrivers settings;

    MenuSoundClickListenerB(FSettingsDrivers_ViewBinding view, FSettingsDrivers settings) {
        this.binding = view;
        this.settings = settings;
    }

    @Override
    public void doClick(View v) {
        settings.onClickMenuItemSound(v);
    }
}
