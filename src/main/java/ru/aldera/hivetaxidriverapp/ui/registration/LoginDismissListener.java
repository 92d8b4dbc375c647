/*
 * Dialog button handler for the login screen that dismisses the dialog it belongs to, whatever
 * button index arrives in which.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.DialogInterface;

    class LoginDismissListener implements DialogInterface.OnClickListener {
        final ActivityLogin login;

        LoginDismissListener(final ActivityLogin login) {
            this.login = login;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            dialog.dismiss();
        }
    }
