/*
 * Routes a debounced click to FAddEditAdress.onReady(). DebouncingOnClickListener suppresses rapid
 * repeat clicks, so quick taps confirm once rather than several times.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddEditReadyClickListener extends DebouncingOnClickListener {
  final FAddEditAdress_ViewBinding binding;

  final FAddEditAdress address;

  AddEditReadyClickListener(FAddEditAdress_ViewBinding binding, FAddEditAdress address) {
    this.binding = binding;
    this.address = address;
  }

  @Override
  public void doClick(View p0) {
    address.onReady();
  }
}
