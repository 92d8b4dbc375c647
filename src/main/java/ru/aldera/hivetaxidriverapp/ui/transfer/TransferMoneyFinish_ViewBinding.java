/*
 * Binds TransferMoneyFinish's emptyView to the f_transfer_finish view and makes a debounced tap on
 * it call onFinishClicked. unbind clears the field and the listener once, and throws
 * IllegalStateException if it is called again.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class TransferMoneyFinish_ViewBinding implements Unbinder {
  private TransferMoneyFinish target;

  private View finishView;

  public TransferMoneyFinish_ViewBinding(final TransferMoneyFinish target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.f_transfer_finish, "field 'emptyView' and method 'onFinishClicked'");
    // The same view is both the emptyView field and the click source, so it is also kept in
    // finishView for unbind.
    target.emptyView = view;
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransferMoneyFinish target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
