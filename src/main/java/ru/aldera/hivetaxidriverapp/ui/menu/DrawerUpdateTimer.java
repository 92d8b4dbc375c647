/*
 * Counts down for updateInterval milliseconds, ignoring every tick, then posts
 * BusUpdateOptionDrawer on the app bus; MenuFragment subscribes and, on page 0, may then request
 * the driver's active plans.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.os.CountDownTimer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;

class DrawerUpdateTimer extends CountDownTimer {
    final FOptionDrawer drawer;

    DrawerUpdateTimer(FOptionDrawer drawer, long updateInterval, long updateIntervalStep) {
        super(updateInterval, updateIntervalStep);
        this.drawer = drawer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nothing
    }

    @Override
    public void onFinish() {
        App.instance.getBus().post(new BusUpdateOptionDrawer());
    }
}
