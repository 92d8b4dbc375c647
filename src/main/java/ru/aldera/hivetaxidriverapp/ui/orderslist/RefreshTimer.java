package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.os.CountDownTimer;

/**
 * On finish it restarts the view's countdown with timeoutMillis. Ticks do nothing.
 */
class RefreshTimer extends CountDownTimer {
    final HOrderListView view;
    final long timeoutMillis;

    RefreshTimer(HOrderListView view, long millisInFuture, long countDownInterval, long timeoutMillis) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public void onTick(long l) {}

    @Override
    public void onFinish() {
        // Only the view's current timer may refresh it, and only while the view is attached
        if (view.timer == this && view.rootView.getHandler() != null) {
            view.refreshOrder(timeoutMillis);
        }
    }
}
