/*
 * Debounced ButterKnife click handler that forwards a tap on the support screen's close view to
 * the fragment, whose handler sends a back press to its activity.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {
  final SupportFragment_ViewBinding binding;
  final SupportFragment fragment;

  CloseClickListener(SupportFragment_ViewBinding binding, SupportFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.supportCloseVebWiew();
  }
}
