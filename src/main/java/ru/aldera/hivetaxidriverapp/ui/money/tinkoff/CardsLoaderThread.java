/*
 * Background thread that passes the worker id to the fragment's acquiring object and posts the
 * returned array to showCards on the UI thread.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.i;

class CardsLoaderThread extends Thread {
    final V4FpayCard card;

    CardsLoaderThread(V4FpayCard card) {
        this.card = card;
    }

    @Override
    public void run() {
        i[] cards = null;
        try {
            cards = this.card.acquiring.a(card.getWorkerId());
        } catch (Exception ignored) {
        }

        // Any exception leaves cards null, which showCards treats as empty. A detached fragment
        // has no activity, so the result is then dropped.
        Activity activity = card.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new CardsLoadedRunnable(this, cards));
        }
    }
}
