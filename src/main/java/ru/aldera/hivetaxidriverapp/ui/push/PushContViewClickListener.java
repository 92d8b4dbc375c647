/*
 * Forwards a click on a push row's cont_view to PushViewHolder.onContView();
 * DebouncingOnClickListener drops repeated clicks that arrive before its debounce resets, so one
 * tap acts once.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PushContViewClickListener extends DebouncingOnClickListener {
  final PushViewHolder target;
  final PushViewHolder_ViewBinding binding;

  PushContViewClickListener(PushViewHolder_ViewBinding binding,
      PushViewHolder target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @java.lang.Override
  public void doClick(View p0) {
    target.onContView();
  }
}
