/*
 * Keeps the status icon pulsing. When the animation it listens to ends, it starts the drawer's
 * shrink animation again, unless the drawer's GPS state is OK. The drawer attaches it to its
 * enlarge animation.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.view.animation.Animation;

class ShrinkAnimationListener implements Animation.AnimationListener {

    final FGPSDrawer drawer;

    ShrinkAnimationListener(FGPSDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // gpsState is read at every end, so setGpsStatus(STATUS_GPS_OK) stops the loop.
        if (drawer.gpsState != FGPSDrawer.STATUS_GPS_OK) {
            drawer.icStatusGps.startAnimation(drawer.shrinkAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
