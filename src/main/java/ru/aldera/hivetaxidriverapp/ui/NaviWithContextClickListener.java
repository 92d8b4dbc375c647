/*
 * Opens a matching navigation app for a dialog entry. It passes the value, arguments, extras and
 * the settings screen's context to NaviDialogHelper.openMatchingApp, then dismisses the dialog if
 * it is still showing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.navi.NaviDialogHelper;

class NaviWithContextClickListener implements View.OnClickListener {
    final FSettingsDrivers settings;
    final Dialog dialog;
    final String naviValue;
    final String[] naviArgs;
    final String[] naviExtras;

    NaviWithContextClickListener(FSettingsDrivers settings, Dialog dialog, String naviValue, String[] naviArgs, String[] naviExtras) {
        this.settings = settings;
        this.dialog = dialog;
        this.naviValue = naviValue;
        this.naviArgs = naviArgs;
        this.naviExtras = naviExtras;
    }

    @Override
    public void onClick(View view) {
        Activity act = dialog.getOwnerActivity();
        // The owner activity must exist and not be finishing; otherwise the click is ignored.
        if (act != null && !act.isFinishing()) {
            // A thrown exception is caught and dropped, and the dialog stays open when
            // openMatchingApp throws.
            try {
                NaviDialogHelper.openMatchingApp(naviValue, naviArgs, naviExtras, settings.getContext());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
