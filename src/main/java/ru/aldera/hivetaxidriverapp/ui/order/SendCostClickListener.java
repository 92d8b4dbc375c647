/*
 * Relays a click to V3FinishOrderEdit.sendNewCost. The debouncing base class keeps a fast double
 * tap from sending the new cost twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCostClickListener extends DebouncingOnClickListener {
  private final V3FinishOrderEdit_ViewBinding binding;
  private final V3FinishOrderEdit edit;

  SendCostClickListener(V3FinishOrderEdit_ViewBinding paramV3FinishOrderEdit_ViewBinding, V3FinishOrderEdit paramV3FinishOrderEdit) {
    this.binding = paramV3FinishOrderEdit_ViewBinding;
    this.edit = paramV3FinishOrderEdit;
  }

  public void doClick(View paramView) {
    this.edit.sendNewCost();
  }
}
