/*
 * Connects the order-work screen's layout to the fields of a V3FOrderWork instance and attaches
 * click listeners to seven views. The constructor looks up each view in the given root and stores
 * it on the target. For a clickable view it also keeps its own reference, so that the listener can
 * be removed later. unbind reverses this: it clears the target's view fields, detaches the seven
 * listeners, and may run only once. Any id missing from the layout, or a view of the wrong class
 * for a typed lookup, stops construction with an exception.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FOrderWork_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private V3FOrderWork target;

  /**
   * References to the seven views that get click listeners, held only so unbind can detach them;
   * the target has fields for just three of them (orderSetTimeDelay, orderWorkCancelButton,
   * orderWorkActionButton).
   */
  private View setTimeDelayView;
  private View cancelButtonView;
  private View actionButtonView;
  private View toolbarActionView;
  private View phoneNumberView;
  private View cancelBackView;
  private View cancelOkView;

  /**
   * Every lookup is required: Butter Knife's Utils throws IllegalStateException naming the quoted
   * field or method when the id is absent, and findRequiredViewAsType and castView also throw when
   * the view is not of the given class, so the source layout must contain every id used below.
   */
  public V3FOrderWork_ViewBinding(final V3FOrderWork target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup, the optional cast into a typed
    // field, and listener registration.
    View view;
    target.orderWorkInfoStateText = Utils.findRequiredViewAsType(source, R.id.order_work_info_state_text, "field 'orderWorkInfoStateText'", TextView.class);
    target.orderWorkInfoTimer = Utils.findRequiredViewAsType(source, R.id.order_work_info_timer, "field 'orderWorkInfoTimer'", TextView.class);
    target.orderWorkInfoTimerSec = Utils.findRequiredViewAsType(source, R.id.order_work_info_timer_sec, "field 'orderWorkInfoTimerSec'", TextView.class);
    target.orderWorkInfoProgressbar = Utils.findRequiredViewAsType(source, R.id.order_work_info_progressbar, "field 'orderWorkInfoProgressbar'", ProgressBar.class);
    target.orderInfoAddressList = Utils.findRequiredViewAsType(source, R.id.order_info_address_list, "field 'orderInfoAddressList'", LinearLayout.class);
    target.orderInfoDtSupplyDistance = Utils.findRequiredViewAsType(source, R.id.order_info_dt_supply_distance, "field 'orderInfoDtSupplyDistance'", TextView.class);
    // Bound as a plain View with no class check, as is loyaltyContainer below, so any widget with
    // this id is accepted.
    target.orderInfoDtGravity = Utils.findRequiredView(source, R.id.order_info_dt_gravity, "field 'orderInfoDtGravity'");
    target.orderInfoDtSupport2 = Utils.findRequiredViewAsType(source, R.id.order_info_dt_support2, "field 'orderInfoDtSupport2'", ImageView.class);
    target.orderInfoDtSupport1 = Utils.findRequiredViewAsType(source, R.id.order_info_dt_support1, "field 'orderInfoDtSupport1'", TextView.class);
    target.orderWorkStatSms = Utils.findRequiredViewAsType(source, R.id.order_work_stat_sms, "field 'orderWorkStatSms'", ImageView.class);
    target.orderWorkStatCall = Utils.findRequiredViewAsType(source, R.id.order_work_stat_call, "field 'orderWorkStatCall'", ImageView.class);
    // Found as a plain View first so the same object can be both cast into the typed field and
    // given a listener; the description string names both the field and the method
    // 'onPuseTimeDelayClicked' for the error message.
    view = Utils.findRequiredView(source, R.id.order_set_time_delay, "field 'orderSetTimeDelay' and method 'onPuseTimeDelayClicked'");
    target.orderSetTimeDelay = Utils.castView(view, R.id.order_set_time_delay, "field 'orderSetTimeDelay'", FrameLayout.class);
    setTimeDelayView = view;
    // Each listener is a separate class, one per clickable view, constructed with both this
    // binding and the target.
    view.setOnClickListener(new WorkPauseDelayClickListener(this, target));
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    target.bonusContainer = Utils.findRequiredViewAsType(source, R.id.bonus_container, "field 'bonusContainer'", LinearLayout.class);
    target.contTrackDistance = Utils.findRequiredViewAsType(source, R.id.cont_track_distance, "field 'contTrackDistance'", LinearLayout.class);
    target.ioTrackDistance = Utils.findRequiredViewAsType(source, R.id.io_track_distance, "field 'ioTrackDistance'", TextView.class);
    target.orderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'orderCancel'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.order_work_cancel_button, "field 'orderWorkCancelButton' and method 'onOrderWorkCancelButtonClicked'");
    target.orderWorkCancelButton = Utils.castView(view, R.id.order_work_cancel_button, "field 'orderWorkCancelButton'", ImageView.class);
    cancelButtonView = view;
    view.setOnClickListener(new WorkCancelClickListener(this, target));
    target.titleValue = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_work_action_button, "field 'orderWorkActionButton' and method 'onAcceptButtonClicked'");
    target.orderWorkActionButton = Utils.castView(view, R.id.order_work_action_button, "field 'orderWorkActionButton'", ImageView.class);
    actionButtonView = view;
    view.setOnClickListener(new WorkAcceptClickListener(this, target));
    target.costTaximetr = Utils.findRequiredViewAsType(source, R.id.cost_taximetr, "field 'costTaximetr'", LinearLayout.class);
    target.costDefault = Utils.findRequiredViewAsType(source, R.id.cost_default, "field 'costDefault'", TextView.class);
    target.IOBeznal = Utils.findRequiredViewAsType(source, R.id.i_o_beznal, "field 'IOBeznal'", LinearLayout.class);
    target.valyeCurrencyShort = Utils.findRequiredViewAsType(source, R.id.valye_currency_short, "field 'valyeCurrencyShort'", TextView.class);
    target.valyeAdd = Utils.findRequiredViewAsType(source, R.id.valye_add, "field 'valyeAdd'", TextView.class);
    target.icAddCost = Utils.findRequiredViewAsType(source, R.id.ic_add_cost, "field 'icAddCost'", ImageView.class);
    target.ioOrderCostModifier = Utils.findRequiredViewAsType(source, R.id.io_order_cost_modifier, "field 'ioOrderCostModifier'", LinearLayout.class);
    target.contHasPreorderTime = Utils.findRequiredViewAsType(source, R.id.cont_has_preorder_time, "field 'contHasPreorderTime'", LinearLayout.class);
    target.ioPreTime = Utils.findRequiredViewAsType(source, R.id.io_pre_time, "field 'ioPreTime'", TextView.class);
    target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
    target.loyaltyValue = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'loyaltyValue'", TextView.class);
    target.cashLessOrderInfoText = Utils.findRequiredViewAsType(source, R.id.cashLessOrderInfoText, "field 'cashLessOrderInfoText'", TextView.class);
    target.icCashLessOrderInfo = Utils.findRequiredViewAsType(source, R.id.icCashLessOrderInfo, "field 'icCashLessOrderInfo'", ImageView.class);
    // From here on the views only receive listeners and have no field on the target, so they are
    // not cast; their references exist only in this binding.
    view = Utils.findRequiredView(source, R.id.toolbar_action_button, "method 'onToolbarActionButtonClicked'");
    toolbarActionView = view;
    view.setOnClickListener(new WorkToolbarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.phone_number, "method 'onOpenOptionsMenuClicked'");
    phoneNumberView = view;
    view.setOnClickListener(new WorkOptionsMenuClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    cancelBackView = view;
    view.setOnClickListener(new WorkCancelBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    cancelOkView = view;
    view.setOnClickListener(new WorkCancelOkClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Copies the target to a local and nulls the field before anything else, so a repeated call
    // throws 'Bindings already cleared' instead of clearing again; the local keeps the instance
    // reachable for the clearing below.
    V3FOrderWork target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, thirty-four in all, so these fields hold
    // no view references after unbinding.
    target.orderWorkInfoStateText = null;
    target.orderWorkInfoTimer = null;
    target.orderWorkInfoTimerSec = null;
    target.orderWorkInfoProgressbar = null;
    target.orderInfoAddressList = null;
    target.orderInfoDtSupplyDistance = null;
    target.orderInfoDtGravity = null;
    target.orderInfoDtSupport2 = null;
    target.orderInfoDtSupport1 = null;
    target.orderWorkStatSms = null;
    target.orderWorkStatCall = null;
    target.orderSetTimeDelay = null;
    target.bonusValue = null;
    target.totalValue = null;
    target.bonusContainer = null;
    target.contTrackDistance = null;
    target.ioTrackDistance = null;
    target.orderCancel = null;
    target.orderWorkCancelButton = null;
    target.titleValue = null;
    target.orderWorkActionButton = null;
    target.costTaximetr = null;
    target.costDefault = null;
    target.IOBeznal = null;
    target.valyeCurrencyShort = null;
    target.valyeAdd = null;
    target.icAddCost = null;
    target.ioOrderCostModifier = null;
    target.contHasPreorderTime = null;
    target.ioPreTime = null;
    target.loyaltyContainer = null;
    target.loyaltyValue = null;
    target.cashLessOrderInfoText = null;
    target.icCashLessOrderInfo = null;

    // Each listener is set to null before its reference is dropped, so the views no longer hold
    // listener objects that were constructed with this binding and the target.
    setTimeDelayView.setOnClickListener(null);
    setTimeDelayView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    toolbarActionView.setOnClickListener(null);
    toolbarActionView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    cancelBackView.setOnClickListener(null);
    cancelBackView = null;
    cancelOkView.setOnClickListener(null);
    cancelOkView = null;
  }
}
