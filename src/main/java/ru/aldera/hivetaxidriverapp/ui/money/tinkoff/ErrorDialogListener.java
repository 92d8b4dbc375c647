/*
 * On any button of the error dialog, this handler sends the work activity back to the money screen
 * through the card's getWorkActivity().
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    final V4FpayCard card;

    ErrorDialogListener(V4FpayCard card) {
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        card.getWorkActivity().showMoney();
    }
}
