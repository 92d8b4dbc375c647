/*
 * Closes an AOrderMessageBox when the countdown ends, skipping finish if the box is already
 * finishing; ticks do nothing, so only the total duration matters.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.CountDownTimer;

class BoxOrderCountdownTimer extends CountDownTimer {
    final AOrderMessageBox messageBox;


    BoxOrderCountdownTimer(AOrderMessageBox messageBox, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.messageBox = messageBox;
    }


    @Override public void onFinish() {
        if (!messageBox.isFinishing()) messageBox.finish();
    }


    @Override public void onTick(long millisUntilFinished) {

    }
}
