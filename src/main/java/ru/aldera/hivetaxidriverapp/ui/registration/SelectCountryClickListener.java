/*
 * Debounced click handler bound through ActivityLogin_ViewBinding that forwards taps to
 * ActivityLogin.onSelectCountryClicked and drops quick repeat taps.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class SelectCountryClickListener extends DebouncingOnClickListener {
        final ActivityLogin_ViewBinding binding;
        final ActivityLogin login;

        SelectCountryClickListener(final ActivityLogin_ViewBinding binding, final ActivityLogin login) {
            this.binding = binding;
            this.login = login;
        }
        @Override
        public void doClick(final View view) {
            login.onSelectCountryClicked();
        }
    }
