/*
 * Forwards a debounced click to AddAddrActivity.aaaBack(). The binding reference is kept next to
 * the activity, but only the activity is called.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAddrBackClickListener extends DebouncingOnClickListener {
  final AddAddrActivity_ViewBinding binding;

  final AddAddrActivity activity;

  AddAddrBackClickListener(AddAddrActivity_ViewBinding binding, AddAddrActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.aaaBack();
  }
}
