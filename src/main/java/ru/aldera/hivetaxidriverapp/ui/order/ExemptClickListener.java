/*
 * Relays a click to V3FtaximetrOther.onExemptClicked. The Butter Knife debouncing base class
 * ignores repeat taps arriving before the first has been processed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExemptClickListener extends DebouncingOnClickListener {
  private final V3FtaximetrOther_ViewBinding binding;
  private final V3FtaximetrOther other;

  ExemptClickListener(V3FtaximetrOther_ViewBinding paramV3FtaximetrOther_ViewBinding, V3FtaximetrOther paramV3FtaximetrOther) {
    this.binding = paramV3FtaximetrOther_ViewBinding;
    this.other = paramV3FtaximetrOther;
  }

  public void doClick(View paramView) {
    this.other.onExemptClicked();
  }
}
