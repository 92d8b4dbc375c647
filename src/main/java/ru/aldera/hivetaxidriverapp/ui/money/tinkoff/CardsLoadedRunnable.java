/*
 * Carries the background load result to the main thread and hands it to the fragment's showCards,
 * which treats a null array as empty.
 */
package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

import ru.tinkoff.acquiring.sdk.i;

class CardsLoadedRunnable implements Runnable {
    final CardsLoaderThread loader;
    final i[] cards;

    CardsLoadedRunnable(CardsLoaderThread loader, i[] cards) {
        this.loader = loader;
        this.cards = cards;
    }

    @Override
    public void run() {
        this.loader.card.showCards(cards);
    }
}
