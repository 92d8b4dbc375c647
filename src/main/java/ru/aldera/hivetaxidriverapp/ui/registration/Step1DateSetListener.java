/*
 * Takes the birth date chosen in the date picker into FRegStep1, clears the date field's error and
 * recolours the send button according to validation.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import net.uztaxi.driver.R;

class Step1DateSetListener implements DatePickerDialog.OnDateSetListener {
    final FRegStep1 step;

    Step1DateSetListener(FRegStep1 step) {
        this.step = step;
    }


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) { // засунуть дату в поле
        // DatePicker months are zero-based, so March arrives as 2 and is stored that way.
        step.currentYear = year;
        step.currentMonth = month;
        step.currentDay = dayOfMonth;
        // Scrolls the form 1000 px further down after the date is picked.
        step.vScroll.scrollBy(0, 1000);
        step.updateCalendarText();
        step.vCalendar.setError(null);

        // проверяем, можно ли разблокировать кнопку
        boolean isAllValid = step.validateFields(false);
        step.vSendButton.setBackgroundResource(isAllValid ? R.color.login_separator : R.color.bg_disabled_night);
    }
}
