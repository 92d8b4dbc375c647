/*
 * Click handler for one entry of the login screen's country list. It stores the entry's country
 * code on the activity and clears the phone field. It then applies the mask and prefix that
 * CountryCodes gives for that code and hides the list.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import ru.aldera.hivetaxidriverapp.data.CountryCodes;

    class CountrySelectClickListener implements View.OnClickListener {
        final ActivityLogin login;
        final String countryCode;

        CountrySelectClickListener(final ActivityLogin login, final String countryCode) {
            this.login = login;
            this.countryCode = countryCode;
        }

        @Override
        public void onClick(View v) {
            // The code must be set first, because the mask and prefix lookups below read
            // login.countryCode rather than this listener's field.
            login.countryCode = countryCode;
            login.resetPhoneInput();
            login.loginPhoneCode.setText("");
            login.loginPhoneCode.setHint("");
            login.applyPhoneMask(CountryCodes.getPhoneMask(login.countryCode));
            // The trailing space in the format keeps the prefix apart from the digits typed after
            // it.
            login.loginPhoneCodePrefix.setText(String.format("%s ", CountryCodes.getPhoneCodePrefix(login.countryCode)));
            login.loginCountrySelect.setVisibility(View.GONE);
        }
    }
