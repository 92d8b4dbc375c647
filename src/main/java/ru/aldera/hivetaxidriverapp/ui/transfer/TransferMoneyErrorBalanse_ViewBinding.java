/*
 * Binds TransferMoneyErrorBalanse's info text and attaches debounced click listeners: the cancel
 * view calls onCancel and the send view calls onSendSumm. unbind clears the field and both
 * listeners once; a second call throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class TransferMoneyErrorBalanse_ViewBinding implements Unbinder {
  private TransferMoneyErrorBalanse target;

  private View cancelView;
  private View sendSummView;

  public TransferMoneyErrorBalanse_ViewBinding(final TransferMoneyErrorBalanse target, View source) {
    this.target = target;

    View view;
    target.fTransferInfo = Utils.findRequiredViewAsType(source, R.id.f_transfer_info, "field 'fTransferInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.f_transfer_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The local view variable is reused for the second button; each view is kept in its own field
    // so unbind can detach both listeners.
    view = Utils.findRequiredView(source, R.id.f_transfer_send_summ, "method 'onSendSumm'");
    sendSummView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSumm();
      }
    });
  }

  @Override
  public void unbind() {
    TransferMoneyErrorBalanse target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fTransferInfo = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sendSummView.setOnClickListener(null);
    sendSummView = null;
  }
}
