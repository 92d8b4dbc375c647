/*
 * Whichever dialog button is pressed, this handler returns the work activity to the money screen
 * through the card's getWorkActivity().
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {

    final V4FpayCard card;

    DialogCloseListener(V4FpayCard card) {
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        card.getWorkActivity().showMoney();
    }

}
