/*
 * Click handler for one row of RegNumberDialog. It stores the row's option as
 * state.selectedRegNumber, opens step 2 with arguments -1 and true, then dismisses the dialog.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

import ru.aldera.hivetaxidriverapp.ui.registration.c.LookupOption;

    class RegNumberRowClickListener implements View.OnClickListener {
        final RegNumberDialog dialog;
        final LookupOption item;

        RegNumberRowClickListener(final RegNumberDialog dialog, final LookupOption item) {
            this.dialog = dialog;
            this.item = item;
        }

        @Override
        public void onClick(final View view) {
            // The selection is written before showStep2 runs, so anything that step reads from
            // state already sees it.
            dialog.activity.state.selectedRegNumber = item;
            dialog.activity.showStep2(-1, true);
            dialog.dialog.dismiss();
        }
    }
