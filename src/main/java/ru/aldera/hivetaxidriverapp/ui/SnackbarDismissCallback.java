/*
 * Snackbar callback that calls exitApp() only when the dismiss event is 0, which is
 * Snackbar.Callback.DISMISS_EVENT_SWIPE, and the stored targetCode is 14. Every other dismissal
 * does nothing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.support.design.widget.Snackbar;

class SnackbarDismissCallback extends Snackbar.Callback
{
    final ActivityWork work;
    final int targetCode;

    SnackbarDismissCallback(ActivityWork work, int targetCode) {
        this.work = work;
        this.targetCode = targetCode;
    }

    @Override
    public void onDismissed(Snackbar snackbarObject, int event)
    {
        if (event == 0 && targetCode == 14)
            work.exitApp();
    }

}
