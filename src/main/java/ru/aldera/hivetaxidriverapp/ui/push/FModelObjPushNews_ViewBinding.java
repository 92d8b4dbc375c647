/*
 * Connects the fragment's six views to their layout ids and routes clicks on the close view to
 * onClose. unbind clears every bound field and detaches the click listener, and a second call
 * throws.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FModelObjPushNews_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FModelObjPushNews target;

  /**
   * Kept only so unbind can remove the listener it installed.
   */
  private View closeView;

  @UiThread
  public FModelObjPushNews_ViewBinding(final FModelObjPushNews target, View source) {
    this.target = target;

    View view;
    target.titleToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'titleToolbar'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // The close view is both a field and a click target, so it is found once as a plain view and
    // then cast.
    view = Utils.findRequiredView(source, R.id.close, "field 'messageClose' and method 'onClose'");
    target.messageClose = Utils.castView(view, R.id.close, "field 'messageClose'", TextView.class);
    closeView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one double tap does not run
    // onClose twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose();
      }
    });
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FModelObjPushNews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleToolbar = null;
    target.time = null;
    target.title = null;
    target.message = null;
    target.messageClose = null;
    target.body = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
