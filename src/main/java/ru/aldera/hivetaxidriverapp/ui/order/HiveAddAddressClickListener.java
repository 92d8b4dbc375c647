/*
 * Debounced click listener that calls onAddAdress on FTaximetrHive. Construction only stores the
 * two references passed in.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HiveAddAddressClickListener extends DebouncingOnClickListener {
  private final FTaximetrHive_ViewBinding binding;
  private final FTaximetrHive target;

  HiveAddAddressClickListener(FTaximetrHive_ViewBinding binding, FTaximetrHive target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Both references are final, so the target cannot be swapped after the listener is built.
    target.onAddAdress();
  }
}
