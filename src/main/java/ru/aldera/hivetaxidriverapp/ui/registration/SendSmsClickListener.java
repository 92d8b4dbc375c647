/*
 * Debounced click handler bound through ActivityLogin_ViewBinding that calls
 * ActivityLogin.onSendSmsClicked, the same method LoginCallback re-enters after a non-offline
 * failure.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class SendSmsClickListener extends DebouncingOnClickListener {
        final ActivityLogin_ViewBinding binding;
        final ActivityLogin login;

        SendSmsClickListener(final ActivityLogin_ViewBinding binding, final ActivityLogin login) {
            this.binding = binding;
            this.login = login;
        }
        @Override
        public void doClick(final View view) {
            login.onSendSmsClicked();
        }
    }
