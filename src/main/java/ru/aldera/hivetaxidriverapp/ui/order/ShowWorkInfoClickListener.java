/*
 * Forwards a click to V3FtaximetrOther.onShowOrderWorkInfo. The Butter Knife debouncing base class
 * filters repeat taps so the handler runs once per burst.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowWorkInfoClickListener extends DebouncingOnClickListener {
  private final V3FtaximetrOther_ViewBinding binding;
  private final V3FtaximetrOther other;

  ShowWorkInfoClickListener(V3FtaximetrOther_ViewBinding paramV3FtaximetrOther_ViewBinding, V3FtaximetrOther paramV3FtaximetrOther) {
    this.binding = paramV3FtaximetrOther_ViewBinding;
    this.other = paramV3FtaximetrOther;
  }

  public void doClick(View paramView) {
    this.other.onShowOrderWorkInfo();
  }
}
