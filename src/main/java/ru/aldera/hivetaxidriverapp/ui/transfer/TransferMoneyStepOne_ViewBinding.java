/*
 * Binds TransferMoneyStepOne's amount field, recipient field and toolbar to views in its layout,
 * and makes a debounced tap on the continue view call onClickContinue. unbind clears the three
 * fields and the listener once; a repeated call throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class TransferMoneyStepOne_ViewBinding implements Unbinder {
  private TransferMoneyStepOne target;

  private View continueView;

  public TransferMoneyStepOne_ViewBinding(final TransferMoneyStepOne target, View source) {
    this.target = target;

    View view;
    target.fTransferSumm = Utils.findRequiredViewAsType(source, R.id.f_transfer_summ, "field 'fTransferSumm'", EditText.class);
    target.fTransferDrivers = Utils.findRequiredViewAsType(source, R.id.f_transfer_drivers, "field 'fTransferDrivers'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transfer_toolbar, "field 'toolbar'", ToolbarV1.class);
    // The continue view is only a click source, so it is held in continueView solely so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.f_transfer_continue, "method 'onClickContinue'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    TransferMoneyStepOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fTransferSumm = null;
    target.fTransferDrivers = null;
    target.toolbar = null;

    continueView.setOnClickListener(null);
    continueView = null;
  }
}
