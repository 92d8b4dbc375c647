/*
 * Calls FRegStep4.sendStepTreeCode on the keyboard's send action, the same call the verify button
 * makes. It returns false, so the TextView's default handling still runs.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegStep4EditorActionListener implements TextView.OnEditorActionListener {
    final FRegStep4 step;

    RegStep4EditorActionListener(FRegStep4 step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND)
            step.sendStepTreeCode();
        return false;
    }
}
