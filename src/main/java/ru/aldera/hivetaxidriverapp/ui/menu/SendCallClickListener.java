/*
 * Forwards a debounced click on the send-call view to FCallClient.onSendCall; ButterKnife's
 * debouncing base drops rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendCallClickListener extends DebouncingOnClickListener {
  final FCallClient_ViewBinding binding;

  final FCallClient client;

  SendCallClickListener(FCallClient_ViewBinding binding, FCallClient client) {
    this.binding =binding;
    this.client =client;
  }

  @Override
  public void doClick(View p0) {
    client.onSendCall();
  }
}
