/*
 * Sends a click through to FAlarm.onCloseButtonClicked. The debouncing base class swallows quick
 * repeated taps before doClick is reached.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlarmCloseClickListener extends DebouncingOnClickListener {
  private final FAlarm_ViewBinding binding;
  private final FAlarm alarm;

  AlarmCloseClickListener(FAlarm_ViewBinding paramFAlarm_ViewBinding, FAlarm paramFAlarm) {
    this.binding = paramFAlarm_ViewBinding;
    this.alarm = paramFAlarm;
  }

  public void doClick(View paramView) {
    this.alarm.onCloseButtonClicked();
  }
}
