/*
 * Sends a debounced click to FOrderLateArrival.onClickButton and passes the clicked view. That
 * view is what separates this button from the other five sharing the handler.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LateArrivalFifthButtonClickListener extends DebouncingOnClickListener {
  private final FOrderLateArrival_ViewBinding binding;
  private final FOrderLateArrival arrival;

  LateArrivalFifthButtonClickListener(FOrderLateArrival_ViewBinding paramFOrderLateArrival_ViewBinding, FOrderLateArrival paramFOrderLateArrival) {
    this.binding = paramFOrderLateArrival_ViewBinding;
    this.arrival = paramFOrderLateArrival;
  }

  public void doClick(View paramView) {
    this.arrival.onClickButton(paramView);
  }
}
