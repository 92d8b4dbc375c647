package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

/**
 * Opens the birth date picker when the date field gains focus.
 */
class Step1CalendarFocusListener implements View.OnFocusChangeListener {
    final FRegStep1 step;

    Step1CalendarFocusListener(FRegStep1 step) {
        this.step = step;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            step.datePickerDialog.show();
        }
    }
}
