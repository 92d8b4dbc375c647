/*
 * Waits out the countdown with no work on each tick, then scrolls stepTwoScroll down by 1000
 * pixels once. The caller chooses both the delay and the tick interval.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;

class RegStep2ScrollTimer extends CountDownTimer {

    final FRegStep2 step;

    RegStep2ScrollTimer(FRegStep2 step, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.step = step;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        step.stepTwoScroll.scrollBy(0, 1000);
    }
}
