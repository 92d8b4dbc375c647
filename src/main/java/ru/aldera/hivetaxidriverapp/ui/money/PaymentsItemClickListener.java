/*
 * Turns a tap on the payment method list into a call on the FPayments screen, chosen by row
 * position.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row 0 is the wallet, row 1 the card.
 */
class PaymentsItemClickListener implements AdapterView.OnItemClickListener {
    final FPayments payments;

    PaymentsItemClickListener(FPayments payments) {
        this.payments = payments;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 calls onNextClick, position 1 onBackClick; taps on any other row do nothing.
        if (position == 0) {
            payments.onNextClick();
        } else if (position == 1) {
            payments.onBackClick();
        }
    }
}
