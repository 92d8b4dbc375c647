/*
 * Holds a card screen and a position for the result callbacks. a(long) shows the success dialog
 * for that position, a(Exception) shows the error dialog, and a() does nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.be;

class PaymentResultListener implements be {

    final V4FpayCard card;
    final int position;

    PaymentResultListener(V4FpayCard card, int position) {
        this.card = card;
        this.position = position;
    }

    @Override
    public void a() { }

    @Override
    public void a(long rebillId) {
        card.showSuccessDialog(position);
    }

    @Override
    public void a(Exception e) {
        card.showErrorDialog(position);
    }

}
