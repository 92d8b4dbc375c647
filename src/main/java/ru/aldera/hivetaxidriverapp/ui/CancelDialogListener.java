/*
 * Dismisses the dialog it is attached to and writes no setting, so pressing this button leaves
 * every stored choice unchanged.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;

    CancelDialogListener(FSettingsDrivers view) {
        this.settings = view;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        dlg.dismiss();
    }
}
