/*
 * Sends the callsign PIN through sendFvPin when the keyboard's done action fires, returning true
 * so the TextView skips its default handling for done. Other actions return false and pass
 * through.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ValidateCallsignEditorActionListener implements TextView.OnEditorActionListener {

    final FValidateCallsign step;

    ValidateCallsignEditorActionListener(FValidateCallsign step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            step.sendFvPin();
            return true;
        }
        return false;
    }
}
