/*
 * Watchdog for DriverTracker: every 2 seconds it checks whether the app clock has advanced since
 * the previous check and, if not, cancels and recreates the tick timer through start, then
 * schedules itself again.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;

class RestartCountDownTimer extends CountDownTimer {
    final DriverTracker owner;

    RestartCountDownTimer(DriverTracker driverTracker, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = driverTracker;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // An unchanged start time means no tick ran during the last 2 seconds.
        if(owner.lastTick == App.instance.getStartTime()) {
            if(owner.timer != null) owner.timer.cancel();
            owner.timer = null;
            owner.start();
        }
        // Recorded after any restart, so the next check compares against the clock as it is now.
        owner.lastTick = App.instance.getStartTime();
        owner.restartCountdown();
    }
}
