/*
 * Forwards a debounced click to the card screen's onAddCardClicked. The binding reference is
 * stored alongside the card, but doClick uses only the card.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddCardClickListener extends DebouncingOnClickListener {

    final V4FpayCard_ViewBinding binding;
    final V4FpayCard card;

    AddCardClickListener(V4FpayCard_ViewBinding binding, V4FpayCard card) {
        this.binding = binding;
        this.card = card;
    }

    @Override
    public void doClick(View v) {
        card.onAddCardClicked();
    }

}
