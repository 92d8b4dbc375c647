/*
 * Relays a click to V3FtaximetrOther.onAddAdress. The debouncing base class filters out a second
 * tap fired before the first finishes, so the handler does not run twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddressClickListener extends DebouncingOnClickListener {
  private final V3FtaximetrOther_ViewBinding binding;
  private final V3FtaximetrOther other;

  AddAddressClickListener(V3FtaximetrOther_ViewBinding paramV3FtaximetrOther_ViewBinding, V3FtaximetrOther paramV3FtaximetrOther) {
    this.binding = paramV3FtaximetrOther_ViewBinding;
    this.other = paramV3FtaximetrOther;
  }

  public void doClick(View paramView) {
    this.other.onAddAdress();
  }
}
