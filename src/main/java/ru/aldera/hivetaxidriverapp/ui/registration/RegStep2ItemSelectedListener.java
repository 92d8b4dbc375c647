/*
 * Stores the year picked in a step-two spinner in regData.regNumberInfo.year, performs a pending
 * jump to step 4, and refreshes the color of the send button.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.AdapterView;

import net.uztaxi.driver.R;

class RegStep2ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    final FRegStep2 step;

    RegStep2ItemSelectedListener(FRegStep2 step) {
        this.step = step;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 changes nothing: the year is not stored, there is no jump and the button is
        // not recolored.
        if (position == 0)
            return;
        step.regData.regNumberInfo.year = (String) step.years.get(position);
        // The jump happens only while nextMode is 4, and every real pick resets nextMode to -1, so
        // each time nextMode is set to 4 it triggers at most one jump.
        if (step.nextMode == 4) {
            step.goToStep(4);
        }
        step.nextMode = -1;
        step.sendStepTwoButton.setBackgroundResource(step.isFormValid() ? R.color.login_separator : R.color.bg_disabled_night);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
