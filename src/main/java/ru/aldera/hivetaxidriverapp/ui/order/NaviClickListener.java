/*
 * Relays a click to V3FTaximetr.onNaviClicked. Repeat taps that arrive before the first is handled
 * are dropped by the debouncing base class.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NaviClickListener extends DebouncingOnClickListener {
  private final V3FTaximetr_ViewBinding binding;
  private final V3FTaximetr taximetr;

  NaviClickListener(V3FTaximetr_ViewBinding paramV3FTaximetr_ViewBinding, V3FTaximetr paramV3FTaximetr) {
    this.binding = paramV3FTaximetr_ViewBinding;
    this.taximetr = paramV3FTaximetr;
  }

  public void doClick(View paramView) {
    this.taximetr.onNaviClicked();
  }
}
