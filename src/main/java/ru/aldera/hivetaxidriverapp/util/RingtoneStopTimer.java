/*
 * Stops the previewed ringtone when the countdown ends by looking it up again in AppSettings by
 * index; intermediate ticks do nothing.
 */
package ru.aldera.hivetaxidriverapp.util;

import android.media.Ringtone;
import android.os.CountDownTimer;

class RingtoneStopTimer extends CountDownTimer {
    final AppSettings owner;
    final int ringtoneIndex;

    RingtoneStopTimer(AppSettings settings, long millisInFuture, long countDownInterval, int ringtoneIndex) {
        super(millisInFuture, countDownInterval);
        owner = settings;
        this.ringtoneIndex = ringtoneIndex;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // not implemented
    }

    @Override
    public void onFinish() {
        // Does nothing when the index no longer maps to a Ringtone or the ringtone has already
        // stopped.
        Ringtone r = owner.getRingtone(ringtoneIndex);
        if(r == null) return;
        if(r.isPlaying()) r.stop();
    }
}
