/*
 * Dismisses the dialog when its button is pressed; nothing is saved and the settings screen is not
 * touched.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;

    CloseDialogListener(FSettingsDrivers view) {
        this.settings = view;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        dlg.dismiss();
    }
}
