package ru.aldera.hivetaxidriverapp.ui.money.tinkoff;

/**
 * Runs on the UI thread once the removal has been sent, and hides the progress.
 */
class CardRemovedRunnable implements Runnable {
    final RemoveCardThread thread;

    CardRemovedRunnable(RemoveCardThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        this.thread.card.getWorkActivity().hideProgress();
    }
}
