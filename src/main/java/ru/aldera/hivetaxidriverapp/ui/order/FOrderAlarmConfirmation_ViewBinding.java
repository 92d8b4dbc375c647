/*
 * Binds all eight view fields of FOrderAlarmConfirmation and attaches click listeners to five of
 * them, keeping each clicked view so unbind can detach it. Unbind nulls every field and throws if
 * called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FOrderAlarmConfirmation_ViewBinding implements Unbinder {
  private FOrderAlarmConfirmation target;

  /**
   * These five hold the views that received listeners; the time label, the progress bar and the
   * overlay container get none, so they are not kept here.
   */
  private View orderInfoView;
  private View cancelView;
  private View buyView;
  private View cancelBackView;
  private View cancelOkView;

  public FOrderAlarmConfirmation_ViewBinding(final FOrderAlarmConfirmation target, View source) {
    this.target = target;

    View view;
    target.orderAlarmConfTime = Utils.findRequiredViewAsType(source, R.id.order_alarm_conf_time, "field 'orderAlarmConfTime'", TextView.class);
    target.orderAlarmConfProgressbar = Utils.findRequiredViewAsType(source, R.id.order_alarm_conf_progressbar, "field 'orderAlarmConfProgressbar'", ProgressBar.class);
    // For views that are both a field and a click target, one findRequiredView lookup serves both,
    // and castView then checks the type for the field.
    view = Utils.findRequiredView(source, R.id.order_alarm_conf_order_info, "field 'orderAlarmConfOrderInfo' and method 'onOrderInfoClicked'");
    // castView throws if the layout gives this id a view that is not a LinearLayout.
    target.orderAlarmConfOrderInfo = Utils.castView(view, R.id.order_alarm_conf_order_info, "field 'orderAlarmConfOrderInfo'", LinearLayout.class);
    orderInfoView = view;
    view.setOnClickListener(new OrderInfoClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.order_alarm_conf_button_cancel, "field 'orderAlarmConfButtonCancel' and method 'onCancelClicked'");
    target.orderAlarmConfButtonCancel = Utils.castView(view, R.id.order_alarm_conf_button_cancel, "field 'orderAlarmConfButtonCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.order_alarm_conf_button_buy, "field 'orderAlarmConfButtonBuy' and method 'onBuyClicked'");
    target.orderAlarmConfButtonBuy = Utils.castView(view, R.id.order_alarm_conf_button_buy, "field 'orderAlarmConfButtonBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new BuyClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.order_cancel_back, "field 'orderCancelBack' and method 'onOrderCancelBackClicked'");
    target.orderCancelBack = Utils.castView(view, R.id.order_cancel_back, "field 'orderCancelBack'", TextView.class);
    cancelBackView = view;
    view.setOnClickListener(new OrderCancelBackClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "field 'orderCancelOk' and method 'onOrderCancelOkClicked'");
    target.orderCancelOk = Utils.castView(view, R.id.order_cancel_ok, "field 'orderCancelOk'", TextView.class);
    cancelOkView = view;
    view.setOnClickListener(new OrderCancelOkClickListener(this, target));

    // The overlay container has no click handler, so it is looked up by type only.
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FOrderAlarmConfirmation target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the cleanup makes any later unbind fail the check above.
    this.target = null;

    target.orderAlarmConfTime = null;
    target.orderAlarmConfProgressbar = null;
    target.orderAlarmConfOrderInfo = null;
    target.orderAlarmConfButtonCancel = null;
    target.orderAlarmConfButtonBuy = null;
    target.orderCancelBack = null;
    target.orderCancelOk = null;
    target.orderCancel = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // binding and the fragment.
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    cancelBackView.setOnClickListener(null);
    cancelBackView = null;
    cancelOkView.setOnClickListener(null);
    cancelOkView = null;
  }
}
