/*
 * In the navigator dialog, this row handler opens MapsActivity for the order's idSuffix and then
 * dismisses the dialog if it is showing. Exceptions are swallowed, so if the start throws, the
 * dialog stays open.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.app.Dialog;
import android.view.View;

import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

final class MapsOpenListener implements View.OnClickListener {

    final ActivityWork activityWork;
    final TripFare order;
    final Dialog dialog;

    MapsOpenListener(ActivityWork activityWork, TripFare order, Dialog dialog) {
        this.activityWork = activityWork;
        this.order = order;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {

            MapsActivity.start(activityWork, order.idSuffix);

            if(dialog.isShowing()) dialog.dismiss();

        } catch (Exception e) { }
    }

}
