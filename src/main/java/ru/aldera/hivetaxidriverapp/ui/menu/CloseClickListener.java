/*
 * Forwards a debounced click on the call dialog's close view to FCallClient.onClose; the stored
 * binding is never read here.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final FCallClient_ViewBinding binding;

  final FCallClient client;

  CloseClickListener(FCallClient_ViewBinding binding, FCallClient client) {
    this.binding =binding;
    this.client =client;
  }

  @Override
  public void doClick(View p0) {
    client.onClose();
  }
}
