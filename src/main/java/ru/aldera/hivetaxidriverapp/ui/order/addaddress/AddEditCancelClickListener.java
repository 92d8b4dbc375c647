/*
 * Routes a debounced click to FAddEditAdress.onButtonCancel(). DebouncingOnClickListener
 * suppresses rapid repeat clicks, so quick taps lead to a single cancel.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEditCancelClickListener extends DebouncingOnClickListener {
  final FAddEditAdress_ViewBinding binding;

  final FAddEditAdress address;

  AddEditCancelClickListener(FAddEditAdress_ViewBinding binding, FAddEditAdress address) {
    this.binding = binding;
    this.address = address;
  }

  @Override
  public void doClick(View p0) {
    address.onButtonCancel();
  }
}
