/*
 * Forwards a click on the bound view to the finish fragment's onCheckActionButtonClicked.
 * ButterKnife's debouncing base class drops any repeat click that arrives before clicking is
 * re-enabled on the next main-thread pass.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ActionButtonClickListener extends DebouncingOnClickListener {
  final FOrderWorkFinish_ViewBinding binding;
  final FOrderWorkFinish fragment;

  ActionButtonClickListener(FOrderWorkFinish_ViewBinding fOrderWorkFinish_ViewBinding, FOrderWorkFinish fOrderWorkFinish) {
    this.binding = fOrderWorkFinish_ViewBinding;
    this.fragment = fOrderWorkFinish;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onCheckActionButtonClicked();
  }
}
