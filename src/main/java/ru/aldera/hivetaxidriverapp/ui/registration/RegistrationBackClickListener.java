/*
 * Debounced click handler bound through ActivityRegistration_ViewBinding that sends the on-screen
 * back control to ActivityRegistration.onBackPressed, the same path as the system back button.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class RegistrationBackClickListener extends DebouncingOnClickListener {
        final ActivityRegistration_ViewBinding binding;
        final ActivityRegistration registration;

        RegistrationBackClickListener(final ActivityRegistration_ViewBinding binding, final ActivityRegistration registration) {
            this.binding = binding;
            this.registration = registration;
        }
        @Override
        public void doClick(final View view) {
            registration.onBackPressed();
        }
    }
