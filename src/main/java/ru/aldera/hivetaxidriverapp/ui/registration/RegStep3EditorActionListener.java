/*
 * Calls FRegStep3.sendStepTreeSms on the keyboard's send action, the same call the SMS button
 * makes. It returns false, so the TextView's default handling still runs.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegStep3EditorActionListener implements TextView.OnEditorActionListener {
    final FRegStep3 step;

    RegStep3EditorActionListener(FRegStep3 step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND)
            step.sendStepTreeSms();
        return false;
    }
}
