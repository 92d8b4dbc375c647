/*
 * On the dialog's confirm button, saves the box-order choice as a boolean preference, then calls
 * initBoxOrder on the settings screen and closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class BoxOrderSaveListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final int[] selected;

    BoxOrderSaveListener(FSettingsDrivers view, int[] selected) {
        this.settings = view;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        // Index 0 in selected[0] stores true and any other index stores false, e.g. index 1 gives
        // false.
        ServiceLocator.getFileStore().setBoolPref("is_show_box_order", selected[0] == 0);
        settings.initBoxOrder();
        dlg.dismiss();
    }
}
