/*
 * Debounced click handler bound through ActivityLogin_ViewBinding that forwards taps on the
 * country selector to ActivityLogin.onLoginCountrySelectClicked, ignoring rapid repeat taps.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class LoginCountrySelectClickListener extends DebouncingOnClickListener {
        final ActivityLogin_ViewBinding binding;
        final ActivityLogin login;

        LoginCountrySelectClickListener(final ActivityLogin_ViewBinding binding, final ActivityLogin login) {
            this.binding = binding;
            this.login = login;
        }
        @Override
        public void doClick(final View view) {
            login.onLoginCountrySelectClicked();
        }
    }
