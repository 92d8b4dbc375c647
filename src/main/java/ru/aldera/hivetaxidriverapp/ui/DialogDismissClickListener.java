/*
 * Closes a dialog from a view click, but only while the dialog's owner activity still exists.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final FSettingsDrivers settings;
    final Dialog dialog;

    DialogDismissClickListener(FSettingsDrivers settings, Dialog dialog) {
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // getOwnerActivity is null when no owner was set, and then the click does nothing; a
        // finishing activity is skipped too.
        Activity act = dialog.getOwnerActivity();
        if (act != null && !act.isFinishing()) {
            dialog.dismiss();
        }
    }
}
