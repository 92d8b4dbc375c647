/*
 * Sends a click to V3FTaximetr.onOpenSlideMenuClicked. Quick double taps are swallowed by the
 * debouncing base class before they reach doClick.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SlideMenuClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr taximetr;

  SlideMenuClickListener(V3FTaximetr_ViewBinding paramV3FTaximetr_ViewBinding, V3FTaximetr paramV3FTaximetr) {
    this.binding = paramV3FTaximetr_ViewBinding;
    this.taximetr = paramV3FTaximetr;
  }

  public void doClick(View paramView) {
    this.taximetr.onOpenSlideMenuClicked();
  }
}
