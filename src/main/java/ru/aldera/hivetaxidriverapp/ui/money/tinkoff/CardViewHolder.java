/*
 * Groups one card entry with its inflated row and the mark view that shows whether that row is
 * selected.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import android.view.View;

import ru.tinkoff.acquiring.sdk.i;

public class CardViewHolder {
    public CardViewHolder(i card, View row, View selectedMark) {
        this.card = card;
        this.row = row;
        this.selectedMark = selectedMark;
    }
    i card;
    View row;
    View selectedMark;
}
