/*
 * Debounced click handler bound through ActivityLogin_ViewBinding; a tap on the hint view calls
 * ActivityLogin.onLoginHintClicked, and quick repeat taps are dropped.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class LoginHintClickListener extends DebouncingOnClickListener {
        final ActivityLogin_ViewBinding binding;
        final ActivityLogin login;

        LoginHintClickListener(final ActivityLogin_ViewBinding binding, final ActivityLogin login) {
            this.binding = binding;
            this.login = login;
        }
        @Override
        public void doClick(final View view) {
            login.onLoginHintClicked();
        }
    }
