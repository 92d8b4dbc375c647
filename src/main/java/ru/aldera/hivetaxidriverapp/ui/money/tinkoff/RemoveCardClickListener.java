/*
 * Handles the delete icon of one row. It removes the row from vCardList and its holder from
 * cardViews together, keeping the two in step, then starts the server removal through removeCard.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import ru.tinkoff.acquiring.sdk.i;

class RemoveCardClickListener implements View.OnClickListener {
    final V4FpayCard card;
    final View row;
    final i cardInfo;
    final CardViewHolder cardView;

    RemoveCardClickListener(V4FpayCard card, View row, CardViewHolder cardView, i cardInfo) {
        this.card = card;
        this.row = row;
        this.cardView = cardView;
        this.cardInfo = cardInfo;
    }

    @Override
    public void onClick(View view) {
        this.card.vCardList.removeView(row);
        // If the deleted row held the visible mark, no mark is left visible, so the next continue
        // tap goes to the add-card flow.
        this.card.cardViews.remove(cardView);
        this.card.removeCard(cardInfo);
    }
}
