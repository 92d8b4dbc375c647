/*
 * Handles a dialog button press by calling V3FtaximetrOther.refresh, whichever button index is
 * reported.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.DialogInterface;

class OtherDialogListener implements DialogInterface.OnClickListener {
  private final V3FtaximetrOther other;

  OtherDialogListener(V3FtaximetrOther paramV3FtaximetrOther) {
    this.other = paramV3FtaximetrOther;
  }

  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    this.other.refresh();
  }
}
