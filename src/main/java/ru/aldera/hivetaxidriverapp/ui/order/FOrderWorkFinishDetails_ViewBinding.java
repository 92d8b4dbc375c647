/*
 * Connects FOrderWorkFinishDetails's bound fields to views in its inflated layout and clears them
 * again on unbind. Each id is looked up with findRequiredViewAsType, which throws when the view is
 * absent or of another type, naming the field in the message.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FOrderWorkFinishDetails_ViewBinding implements Unbinder {
  private FOrderWorkFinishDetails target;

  @UiThread
  public FOrderWorkFinishDetails_ViewBinding(FOrderWorkFinishDetails target, View source) {
    // The target is kept so unbind knows which fragment's fields to null.
    this.target = target;

    target.vMinimalka = Utils.findRequiredViewAsType(source, R.id.owfd_minimalka, "field 'vMinimalka'", VDetailLine.class);
    target.vAddition = Utils.findRequiredViewAsType(source, R.id.owfd_addition, "field 'vAddition'", VDetailLine.class);
    target.vMiddlePoints = Utils.findRequiredViewAsType(source, R.id.owfd_middle_points, "field 'vMiddlePoints'", VDetailLine.class);
    target.vIdle = Utils.findRequiredViewAsType(source, R.id.owfd_idle, "field 'vIdle'", VDetailLine.class);
    target.vIdleBS = Utils.findRequiredViewAsType(source, R.id.owfd_idle_bs, "field 'vIdleBS'", VDetailLine.class);
    target.vCashList = Utils.findRequiredViewAsType(source, R.id.owfd_cash_list, "field 'vCashList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FOrderWorkFinishDetails target = this.target;
    // A second unbind throws; the target is cleared before the fields, so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMinimalka = null;
    target.vAddition = null;
    target.vMiddlePoints = null;
    target.vIdle = null;
    target.vIdleBS = null;
    target.vCashList = null;
  }
}
