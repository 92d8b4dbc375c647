package ru.aldera.hivetaxidriverapp.util;

import java.util.TimerTask;

/**
 * Handles time updates every second, manages order status and alerts
 */
class TickTask extends TimerTask {

    final DriverTracker owner;

    TickTask(DriverTracker owner) {
        this.owner = owner;
    }

    /**
     * Runs on the Timer thread and hands the work to the main looper.
     */
    @Override
    public void run() {
        owner.handler.post(new TickRunnable(this));
    }
}
