/*
 * Runnable that calls the static WSSessionAuth2.request() each time it runs, so the request can be
 * scheduled wherever a Runnable is accepted.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import ru.aldera.hivetaxidriverapp.network.WSSessionAuth2;

    class PinRequestRunnable implements Runnable {

        final FValidatePin pin;

        PinRequestRunnable(final FValidatePin pin) {
            this.pin = pin;
        }

        @Override
        public void run() {
            WSSessionAuth2.request();
        }
    }
