/*
 * Handles the done key on a step-two field: it opens the year picker, then recolors the send
 * button according to the form's validity.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.uztaxi.driver.R;

class RegStep2EditorActionListener implements TextView.OnEditorActionListener {
    final FRegStep2 step;

    RegStep2EditorActionListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            step.openYearPicker();
            // A valid form gets login_separator and an invalid one gets bg_disabled_night, the
            // same choice RegStep2ItemSelectedListener makes after a year is picked.
            if (step.isFormValid())
                step.sendStepTwoButton.setBackgroundResource(R.color.login_separator);
            else
                step.sendStepTwoButton.setBackgroundResource(R.color.bg_disabled_night);
        }
        // Returning false leaves the action unhandled, so the TextView's default handling for done
        // still runs.
        return false;
    }
}
