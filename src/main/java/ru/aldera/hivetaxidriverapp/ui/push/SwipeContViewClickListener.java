/*
 * Forwards a click on a swipeable row's cont_view to SwipeViewHolder.onContView();
 * DebouncingOnClickListener drops repeated clicks that arrive before its debounce resets, so one
 * tap acts once.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwipeContViewClickListener extends DebouncingOnClickListener {
  final SwipeViewHolder target;
  final SwipeViewHolder_ViewBinding binding;

  SwipeContViewClickListener(SwipeViewHolder_ViewBinding binding,
      SwipeViewHolder target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @java.lang.Override
  public void doClick(View p0) {
    target.onContView();
  }
}
