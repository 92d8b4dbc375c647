/*
 * Debounced click handler bound through FValidateCallsign_ViewBinding that forwards taps to
 * FValidateCallsign.sendFvPin and ignores rapid repeat taps.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class SendFvPinClickListener extends DebouncingOnClickListener {
        final FValidateCallsign_ViewBinding binding;
        final FValidateCallsign callsign;

        SendFvPinClickListener(final FValidateCallsign_ViewBinding binding, final FValidateCallsign callsign) {
            this.binding = binding;
            this.callsign = callsign;
        }
        @Override
        public void doClick(final View view) {
            callsign.sendFvPin();
        }
    }
