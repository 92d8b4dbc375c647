/*
 * DialogInterface listener holding a V3FTaximetr. Its onClick takes no action for any button,
 * whatever the value of which.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.DialogInterface;

class TaximetrDialogClickListener implements DialogInterface.OnClickListener {
  private final V3FTaximetr target;

  TaximetrDialogClickListener(V3FTaximetr target) {
    this.target = target;
  }

  @Override public void onClick(DialogInterface dialog, int which) { }
}
