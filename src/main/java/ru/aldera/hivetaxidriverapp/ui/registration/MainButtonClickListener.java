/*
 * Debounced click handler bound through ActivityLogin_ViewBinding that forwards main-button
 * presses to ActivityLogin.onMainButtonClicked, the same method LoginDirectCallback calls after a
 * non-offline failure.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class MainButtonClickListener extends DebouncingOnClickListener {
        final ActivityLogin_ViewBinding binding;
        final ActivityLogin login;

        MainButtonClickListener(final ActivityLogin_ViewBinding binding, final ActivityLogin login) {
            this.binding = binding;
            this.login = login;
        }
        @Override
        public void doClick(final View view) {
            login.onMainButtonClicked();
        }
    }
