/*
 * Plain, non-debounced click handler for one country entry. It stores its country code in the
 * step, calls updateSelectedCountry, then hides loginCountrySelect.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

class RegStep3CountrySelectClickListener implements View.OnClickListener {

    final String country;
    final FRegStep3 step;

    RegStep3CountrySelectClickListener(FRegStep3 step, String country) {
        this.step = step;
        this.country = country;
    }

    @Override
    public void onClick(View view) {
        step.countryCode = country;
        step.updateSelectedCountry();
        step.loginCountrySelect.setVisibility(View.GONE);
    }
}
