/*
 * Forwards a click to V3FinishOrderEdit.onFBack. Quick repeat taps are dropped by the Butter Knife
 * debouncing base class before they reach doClick.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  private final V3FinishOrderEdit_ViewBinding binding;
  private final V3FinishOrderEdit edit;

  BackClickListener(V3FinishOrderEdit_ViewBinding paramV3FinishOrderEdit_ViewBinding, V3FinishOrderEdit paramV3FinishOrderEdit) {
    this.binding = paramV3FinishOrderEdit_ViewBinding;
    this.edit = paramV3FinishOrderEdit;
  }

  public void doClick(View paramView) {
    this.edit.onFBack();
  }
}
