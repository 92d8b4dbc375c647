/*
 * Work of one one-second tick, run on the main thread: it advances both app clocks by 1000 ms,
 * starts the watchdog countdown on the first tick of a run, posts a BusUPDSeconds event and
 * re-checks orders.
 */
package ru.aldera.hivetaxidriverapp.util;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;

class TickRunnable implements Runnable {
    final TickTask task;

    TickRunnable(TickTask tickTask) {
        this.task = tickTask;
    }

    @Override
    public void run() {
        // Ticks still queued after stop set the timer to null do nothing.
        if(task.owner.timer == null) return;
        // update time
        App.instance.setStartTime(App.instance.getStartTime() + 1000);
        App.instance.setEndTime(App.instance.getEndTime() + 1000);

        // Only the first tick after start or stop sets lastTick and launches the countdown; later
        // ticks just advance the clock the watchdog checks.
        if(!task.owner.started) {
            task.owner.lastTick = App.instance.getStartTime();
            task.owner.restartCountdown();
            task.owner.started = true;
        }

        App.instance.getBus().post(new BusUPDSeconds());
        task.owner.checkOrders();
    }
}
