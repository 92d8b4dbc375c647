/*
 * Stores the tapped item index in selected[0] and keeps the dialog open; a confirm listener
 * holding the same array can read the value afterwards.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class OptionSelectedListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final int[] selected;

    OptionSelectedListener(FSettingsDrivers view, int[] selected) {
        this.settings = view;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        selected[0] = button;
    }
}
