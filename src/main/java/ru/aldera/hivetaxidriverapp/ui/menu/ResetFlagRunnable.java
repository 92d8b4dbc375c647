/*
 * Clears App.instance.online, ending the one-second window MenuFragment opens while handling a
 * driver-plan activation event.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import ru.aldera.hivetaxidriverapp.App;

class ResetFlagRunnable implements Runnable {
    final MenuFragment fragment;

    ResetFlagRunnable(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        App.instance.online = false;
    }
}
