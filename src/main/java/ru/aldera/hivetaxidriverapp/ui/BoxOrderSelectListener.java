/*
 * Records the tapped list index in selected[0] and leaves the dialog open, so a confirm listener
 * given the same array can read the choice later.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class BoxOrderSelectListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final int[] selected;

    BoxOrderSelectListener(FSettingsDrivers view, int[] selected) {
        this.settings = view;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        selected[0] = button;
    }
}
