/*
 * Wires FAlarm's layout to the fragment: the constructor fills messageView and hooks up the close
 * button, and unbind undoes both, so it may run only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FAlarm_ViewBinding implements Unbinder {
  private FAlarm target;

  private View closeView;

  public FAlarm_ViewBinding(final FAlarm target, View source) {
    this.target = target;

    View view;
    target.messageView = Utils.findRequiredViewAsType(source, R.id.alarm_text, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_close, "method 'onCloseButtonClicked'");
    closeView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a fast double tap triggers
    // onCloseButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FAlarm target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
