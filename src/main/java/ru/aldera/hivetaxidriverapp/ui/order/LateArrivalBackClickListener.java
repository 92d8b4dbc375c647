/*
 * Relays a click to FOrderLateArrival.onBack. The debouncing base class drops a repeated tap that
 * arrives before the first one is processed, so back runs once per burst.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LateArrivalBackClickListener extends DebouncingOnClickListener {
  private final FOrderLateArrival_ViewBinding binding;
  private final FOrderLateArrival arrival;

  LateArrivalBackClickListener(FOrderLateArrival_ViewBinding paramFOrderLateArrival_ViewBinding, FOrderLateArrival paramFOrderLateArrival) {
    this.binding = paramFOrderLateArrival_ViewBinding;
    this.arrival = paramFOrderLateArrival;
  }

  public void doClick(View paramView) {
    this.arrival.onBack();
  }
}
