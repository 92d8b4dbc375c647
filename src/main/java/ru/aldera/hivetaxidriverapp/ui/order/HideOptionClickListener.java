/*
 * Passes a click to V3FTaximetr.onHideOptionButtonPressed. Rapid repeat taps are filtered by the
 * Butter Knife debouncing base class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HideOptionClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr taximetr;

  HideOptionClickListener(V3FTaximetr_ViewBinding paramV3FTaximetr_ViewBinding, V3FTaximetr paramV3FTaximetr) {
    this.binding = paramV3FTaximetr_ViewBinding;
    this.taximetr = paramV3FTaximetr;
  }

  public void doClick(View paramView) {
    this.taximetr.onHideOptionButtonPressed();
  }
}
