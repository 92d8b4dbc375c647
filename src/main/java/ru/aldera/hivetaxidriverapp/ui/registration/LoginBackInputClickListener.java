/*
 * Debounced click handler bound through ActivityStartRegistration_ViewBinding that forwards the
 * click to ActivityStartRegistration.onLoginBackInput; Butter Knife drops rapid repeat clicks
 * before doClick runs.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class LoginBackInputClickListener extends DebouncingOnClickListener {
        final ActivityStartRegistration_ViewBinding binding;
        final ActivityStartRegistration registration;

        LoginBackInputClickListener(final ActivityStartRegistration_ViewBinding binding, final ActivityStartRegistration registration) {
            this.binding = binding;
            this.registration = registration;
        }
        @Override
        public void doClick(final View view) {
            registration.onLoginBackInput();
        }
    }
