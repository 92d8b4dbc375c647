/*
 * Countdown timer for the start registration screen that does nothing on each tick. Once the given
 * time has elapsed, it calls updateVisibility on the activity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.os.CountDownTimer;

    class StartRegistrationTimer extends CountDownTimer {
        final ActivityStartRegistration registration;

        StartRegistrationTimer(final ActivityStartRegistration registration, final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.registration = registration;
        }

        @Override
        public void onTick(final long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            registration.updateVisibility();
        }
    }
