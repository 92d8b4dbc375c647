/*
 * Calls FTaximetrHive.onReleaseOrderClicked for every click that ButterKnife's debounce check
 * accepts.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveReleaseOrderClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveReleaseOrderClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Receives the clicked view but does not use it, so the behaviour depends only on the target.
    target.onReleaseOrderClicked();
  }
}
