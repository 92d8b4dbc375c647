/*
 * Debounced click handler bound through ActivityLogin_ViewBinding that calls the same
 * ActivityLogin.onSelectCountryClicked as SelectCountryClickListener, for a second view.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class SelectCountryTapListener extends DebouncingOnClickListener {
        final ActivityLogin_ViewBinding binding;
        final ActivityLogin login;

        SelectCountryTapListener(final ActivityLogin_ViewBinding binding, final ActivityLogin login) {
            this.binding = binding;
            this.login = login;
        }
        @Override
        public void doClick(final View view) {
            login.onSelectCountryClicked();
        }
    }
