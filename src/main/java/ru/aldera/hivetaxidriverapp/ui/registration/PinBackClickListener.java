/*
 * Debounced click handler bound through FValidatePin_ViewBinding that forwards taps on the PIN
 * fragment's back control to its onPinBask method.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class PinBackClickListener extends DebouncingOnClickListener {
        final FValidatePin_ViewBinding binding;
        final FValidatePin pin;

        PinBackClickListener(final FValidatePin_ViewBinding binding, final FValidatePin pin) {
            this.binding = binding;
            this.pin = pin;
        }

        @Override
        public void doClick(final View view) {
            pin.onPinBask();
        }
    }
