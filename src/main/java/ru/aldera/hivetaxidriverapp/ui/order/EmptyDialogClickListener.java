/*
 * Dialog click listener whose handler is empty, for a button that must be given a listener but
 * should run no code of its own.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ResultCallback owner;

    EmptyDialogClickListener(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action on click.
    }
}
