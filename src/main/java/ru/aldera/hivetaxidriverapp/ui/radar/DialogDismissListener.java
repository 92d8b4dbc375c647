/*
 * Closes the dialog when its button is pressed, leaving the radar settings and editor state
 * unchanged.
 */
package ru.aldera.hivetaxidriverapp.ui.radar;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final FRadarEditor editor;

    DialogDismissListener(FRadarEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
