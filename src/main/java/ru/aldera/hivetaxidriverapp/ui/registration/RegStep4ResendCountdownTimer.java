/*
 * Runs the step-four resend countdown, writing the time left as m:ss into loginCounter on each
 * tick. When it finishes, it hides the counter, shows loginResendSms, recolors regTextResentSms
 * and makes regBlockErrorLeft clickable.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

import net.uztaxi.driver.R;

class RegStep4ResendCountdownTimer extends CountDownTimer {
    final FRegStep4 step;

    RegStep4ResendCountdownTimer(FRegStep4 step, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.step = step;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onTick(long millisUntilFinished) {
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        // Splitting the seconds into two digits pads them. For example, 125400 ms gives 125 s,
        // which is 2 minutes and 5 seconds, shown as 2:05. Minutes are not padded, so 600000 ms
        // shows as 10:00.
        int seconds_tens = seconds / 10;
        int seconds_ones = seconds % 10;
        step.loginCounter.setText(String.format("%d:%d%d", minutes, seconds_tens, seconds_ones));
    }

    @Override
    public void onFinish() {
        step.loginCounter.setVisibility(View.GONE);
        step.loginResendSms.setVisibility(View.VISIBLE);
        step.regTextResentSms.setTextColor(step.resolveColor(R.color.night_text_main));
        step.regBlockErrorLeft.setClickable(true);
    }
}
