/*
 * Click handler for the close image of RegNumberDialog; it dismisses that dialog's AlertDialog,
 * which show() creates before the image can be tapped.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

    class DismissDialogClickListener implements View.OnClickListener {
        final RegNumberDialog dialog;

        DismissDialogClickListener(final RegNumberDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(final View v) {
            dialog.dialog.dismiss();
        }
    }
