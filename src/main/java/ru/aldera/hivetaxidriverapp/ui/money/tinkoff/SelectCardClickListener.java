/*
 * Makes the tapped row the only selected one: it hides the mark of every holder in cardViews, then
 * shows this row's mark, which onContinueClicked reads to find the chosen card.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

class SelectCardClickListener implements View.OnClickListener {
    final V4FpayCard card;
    final View selectedMark;

    SelectCardClickListener(V4FpayCard card, View selectedMark) {
        this.card = card;
        this.selectedMark = selectedMark;
    }

    @Override
    public void onClick(View view) {
        for (CardViewHolder holder : card.cardViews) {
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
        selectedMark.setVisibility(View.VISIBLE);
    }
}
