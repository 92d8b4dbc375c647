/*
 * Forwards a click to FOrderLateArrival.onClickButton together with the clicked view. The same
 * method also serves the Second to Sixth button listeners, so it can tell the buttons apart only
 * by that view.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LateArrivalButtonClickListener extends DebouncingOnClickListener {
  private final FOrderLateArrival_ViewBinding binding;
  private final FOrderLateArrival arrival;

  LateArrivalButtonClickListener(FOrderLateArrival_ViewBinding paramFOrderLateArrival_ViewBinding, FOrderLateArrival paramFOrderLateArrival) {
    this.binding = paramFOrderLateArrival_ViewBinding;
    this.arrival = paramFOrderLateArrival;
  }

  public void doClick(View paramView) {
    this.arrival.onClickButton(paramView);
  }
}
