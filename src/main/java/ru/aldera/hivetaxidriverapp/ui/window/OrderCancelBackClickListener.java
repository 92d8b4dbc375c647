/*
 * Forwards a click to onOrderCancelBackClicked on the ActivityAlarmAlertStatus it was built with;
 * the DebouncingOnClickListener base calls doClick only for the first of rapid repeat clicks.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderCancelBackClickListener extends DebouncingOnClickListener {
  final ActivityAlarmAlertStatus_ViewBinding binding;
  final ActivityAlarmAlertStatus target;

  OrderCancelBackClickListener(ActivityAlarmAlertStatus_ViewBinding binding,
      ActivityAlarmAlertStatus target) {
    this.binding = binding;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onOrderCancelBackClicked();
  }
}
