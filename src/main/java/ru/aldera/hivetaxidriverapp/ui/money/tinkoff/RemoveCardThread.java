/*
 * Background thread that calls the acquiring object with the worker id and the entry's b() value,
 * ignoring any exception. If the fragment still has a work activity, it then posts
 * CardRemovedRunnable on the UI thread.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.app.Activity;

import ru.tinkoff.acquiring.sdk.i;

class RemoveCardThread extends Thread {
    final i cardInfo;
    final V4FpayCard card;

    RemoveCardThread(V4FpayCard card, i cardInfo) {
        this.card = card;
        this.cardInfo = cardInfo;
    }

    @Override
    public void run() {
        try {
            card.acquiring.a(card.getWorkerId(), cardInfo.b());
        } catch(Exception ignored) {}
        Activity activity = card.getWorkActivity();
        if (activity != null) {
            activity.runOnUiThread(new CardRemovedRunnable(this));
        }
    }
}
