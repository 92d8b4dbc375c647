/*
 * On confirmation, clears the preference store, the file store and the loginActivity shared
 * preferences, then closes the dialog. It exits the work activity if there is one and finally
 * calls startWorker on the settings screen.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.DialogInterface;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final FSettingsDrivers settings;

    LogoutConfirmListener(FSettingsDrivers settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dlg, int button) {
        ServiceLocator.getPreferenceStore().clearPreferences();
        ServiceLocator.getFileStore().clearPreferences();
        // Mode 0 is Context.MODE_PRIVATE; apply writes the cleared file asynchronously, so the
        // call returns before the disk write ends.
        ServiceLocator.getContext().getSharedPreferences("loginActivity", 0).edit().clear().apply();
        // The work activity is fetched before dismissing; startWorker runs whether or not one was
        // found.
        ActivityWork work = settings.getWorkActivity();
        dlg.dismiss();
        if (work != null)
            work.exitApp();
        settings.startWorker();
    }
}
