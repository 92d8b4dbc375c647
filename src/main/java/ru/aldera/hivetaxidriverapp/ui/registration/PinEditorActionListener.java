/*
 * Editor action listener for the PIN field that submits the PIN through FValidatePin.submitPin
 * when the keyboard's Done action fires.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

    class PinEditorActionListener implements TextView.OnEditorActionListener {
        final FValidatePin pin;

        PinEditorActionListener(final FValidatePin pin) {
            this.pin = pin;
        }
        @Override
        public boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                pin.submitPin();
                // Returning true consumes Done; any other action returns false so the default
                // editor handling still runs.
                return true;
            }
            return false;
        }
    }
