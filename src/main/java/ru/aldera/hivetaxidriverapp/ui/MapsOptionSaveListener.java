/*
 * On the dialog's confirm button, stores the chosen maps option index under def_maps36, refreshes
 * the screen through initMaps and closes the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class MapsOptionSaveListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;
    final int[] selected;

    MapsOptionSaveListener(FSettingsDrivers view, int[] selected) {
        this.settings = view;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        // The index in selected[0] is stored as is; the pressed button's value is not used.
        ServiceLocator.getFileStore().setIntPref("def_maps36", selected[0]);
        settings.initMaps();
        dlg.dismiss();
    }
}
