/*
 * Binds FCallClient's two text views and wires the send-call and close views to debounced
 * listeners that call the fragment's onSendCall and onClose. unbind nulls those fields and
 * detaches both listeners; a second unbind throws IllegalStateException because target is already
 * cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FCallClient_ViewBinding implements Unbinder {
  private FCallClient target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View sendCallView;
  private View closeView;

  public FCallClient_ViewBinding(final FCallClient target, View source) {
    this.target = target;

    View view;
    target.prefixPfone = Utils.findRequiredViewAsType(source, R.id.prefix_pfone, "field 'prefixPfone'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.mess_text, "field 'messageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_call, "method 'onSendCall'");
    sendCallView = view;
    view.setOnClickListener(new SendCallClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_close, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    FCallClient target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prefixPfone = null;
    target.messageView = null;

    sendCallView.setOnClickListener(null);
    sendCallView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
