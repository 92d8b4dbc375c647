/*
 * Binds the message text of the fake-GPS dialog and sends debounced clicks on the close view to
 * dialogClose. unbind clears both, and a second unbind throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FFakeGPS_ViewBinding implements Unbinder {
  private FFakeGPS target;

  private View dialogCloseView;

  public FFakeGPS_ViewBinding(final FFakeGPS target, View source) {
    this.target = target;

    View view;
    // A missing view id throws an exception that names the field or method given in the
    // description string.
    target.dialogMess = Utils.findRequiredViewAsType(source, R.id.dialog_mess, "field 'dialogMess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'dialogClose'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dialogClose();
      }
    });
  }

  @Override
  public void unbind() {
    FFakeGPS target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogMess = null;

    // Removing the listener stops the view from calling the fragment after unbinding.
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
  }
}
