/*
 * Action handler for a snackbar. It shows a toast built from the snackbar_alert format string and
 * the stored text, passes value to openAppSettingsForResult, then dismisses the snackbar.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.design.widget.Snackbar;
import android.view.View;

import net.uztaxi.driver.R;

class SnackbarAlertClickListener implements View.OnClickListener
{
    final ActivityWork work;
    final String text;
    final int value;
    final Snackbar snackbar;

    SnackbarAlertClickListener(ActivityWork work, String text, int value, Snackbar snackbar) {
        this.work = work;
        this.text = text;
        this.value = value;
        this.snackbar = snackbar;
    }

    @Override
    public void onClick(View view)
    {
        // this.text fills the format's placeholder; the local variable of the same name shadows
        // the field from here on.
        String text = String.format(work.getString(R.string.snackbar_alert), this.text);
        work.showToast(text);
        work.openAppSettingsForResult(value);
        snackbar.dismiss();
    }

}
