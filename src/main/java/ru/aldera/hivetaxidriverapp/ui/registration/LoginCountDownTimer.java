/*
 * Countdown on the login screen that runs before the SMS can be resent. Each tick writes the
 * remaining time as m:ss into loginCounter. When it finishes, the counter is hidden and the
 * resend-SMS control is shown.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;

    class LoginCountDownTimer extends CountDownTimer {
        final ActivityLogin login;

        LoginCountDownTimer(final ActivityLogin login, final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.login = login;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onTick(final long millisUntilFinished) {
            final int totalSeconds = (int)(millisUntilFinished / 1000L);
            final int minutes = totalSeconds / 60;
            final int seconds = totalSeconds % 60;
            final int digit1 = seconds / 10;
            final int digit2 = seconds % 10;
            // The seconds are split into two digits so values under ten keep a leading zero. For
            // example, 125500 ms gives 125 s, which is 2 minutes, 5 seconds, digits 0 and 5, shown
            // as "2:05".
            login.loginCounter.setText(String.format("%d:%d%d", minutes, digit1, digit2));
        }

        @Override
        public void onFinish() {
            login.loginCounter.setVisibility(View.GONE);
            login.loginResendSms.setVisibility(View.VISIBLE);
        }
    }
