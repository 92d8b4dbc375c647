/*
 * Debounced click handler bound through ActivityStartRegistration_ViewBinding that forwards taps
 * to ActivityStartRegistration.onPreparingLogin; Butter Knife's DebouncingOnClickListener ignores
 * rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

    class PreparingLoginClickListener extends DebouncingOnClickListener {
        final ActivityStartRegistration_ViewBinding binding;
        final ActivityStartRegistration registration;

        PreparingLoginClickListener(final ActivityStartRegistration_ViewBinding binding, final ActivityStartRegistration registration) {
            this.binding = binding;
            this.registration = registration;
        }
        @Override
        public void doClick(final View view) {
            registration.onPreparingLogin();
        }
    }
