/*
 * Applies a navigator choice from a dialog entry. It shows the value in the settings screen's
 * settingsNaviValue field and passes the value and its arguments to
 * NaviDialogHelper.selectNaviApp. It then closes the dialog if the dialog is still showing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.navi.NaviDialogHelper;

class NaviValueClickListener implements View.OnClickListener {
    final FSettingsDrivers settings;
    final Dialog dialog;
    final String naviValue;
    final String[] naviArgs;

    NaviValueClickListener(FSettingsDrivers settings, Dialog dialog, String naviValue, String[] naviArgs) {
        this.settings = settings;
        this.dialog = dialog;
        this.naviValue = naviValue;
        this.naviArgs = naviArgs;
    }

    @Override
    public void onClick(View view) {
        Activity act = dialog.getOwnerActivity();
        // Skipped entirely when the dialog has no owner activity or that activity is finishing.
        if (act != null && !act.isFinishing()) {
            // Any exception is swallowed; if it occurs before the dismiss, the dialog stays open
            // and the label may already show the new value.
            try {
                settings.settingsNaviValue.setText(naviValue);
                NaviDialogHelper.selectNaviApp(naviValue, naviArgs);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
