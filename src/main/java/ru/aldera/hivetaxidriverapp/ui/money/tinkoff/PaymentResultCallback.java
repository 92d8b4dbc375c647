/*
 * Adapts the SDK result listener to the fragment's dialogs. The String overload shows the success
 * dialog, the Exception overload shows the error dialog, and the no-argument overload does
 * nothing; requestCode chooses the dialog text.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.bc;

class PaymentResultCallback implements bc {
    final V4FpayCard card;
    final int requestCode;

    PaymentResultCallback(V4FpayCard card, int requestCode) {
        this.card = card;
        this.requestCode = requestCode;
    }

    @Override
    public void a(String paymentId) {
        this.card.showSuccessDialog(requestCode);
    }

    @Override
    public void a(Exception exception) {
        this.card.showErrorDialog(requestCode);
    }

    @Override
    public void a() {    }
}
