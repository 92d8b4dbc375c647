/*
 * Countdown that ends an order's highlight: on finish it clears the order's recalculated flag and
 * asks the row view's callback to redraw, doing nothing if the order or callback is null.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.data.TripFare;

class HighlightTimer extends CountDownTimer {
    final HOrderListView view;
    final TripFare order;

    HighlightTimer(HOrderListView view, long millisInFuture, long countDownInterval, TripFare order) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.order = order;
    }

    @Override
    public void onTick(long l) {}

    @Override
    public void onFinish() {
        if (order == null || view.callback == null) {
            return;
        }
        order.recalculated = false;
        view.callback.notifyDataSetChanged();
    }
}
