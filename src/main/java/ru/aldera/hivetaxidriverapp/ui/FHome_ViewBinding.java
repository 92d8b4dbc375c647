/*
 * Looks up each FHome view by id in the inflated source, stores it into the fragment's fields and
 * attaches a click listener to each clickable one. Every listener object gets both this binding
 * and the fragment. unbind() undoes that work and may run only once. It nulls every field it set,
 * then detaches and drops every listener view. A second call throws instead of silently doing
 * nothing.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.StatusViewBig;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;

/**
 * Each lookup passes a text naming the field or method it serves. If the id is missing or has the
 * wrong type, the Butterknife Utils helpers put that text in the exception they throw.
 */
public class FHome_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() reads it to tell whether it has
   * already run.
   */
  private FHome target;

  /**
   * Each of these eight view references exists only so unbind() can remove the listener attached
   * in the constructor.
   */
  private View standPlacementView;

  private View contPlanView;

  private View contFinanceView;

  private View contTaximetrView;

  private View contOptionView;

  private View contExitView;

  private View popupCloseView;

  private View contOrderView;

  public FHome_ViewBinding(final FHome target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts the view, so a layout that lacks the id, or
    // holds a different class there, fails here during binding rather than later in the fragment.
    target.statusViewBig = Utils.findRequiredViewAsType(source, R.id.status_view_planshet, "field 'statusViewBig'", StatusViewBig.class);
    target.vGpsInfo = Utils.findRequiredViewAsType(source, R.id.layot_gps_info, "field 'vGpsInfo'", LinearLayout.class);
    target.vGpsStateValue = Utils.findRequiredViewAsType(source, R.id.i_gps_state_value, "field 'vGpsStateValue'", TextView.class);
    // Bound as a plain View because the fragment field is not a specific widget type, so no cast
    // is done.
    target.vPopupCar = Utils.findRequiredView(source, R.id.homepagemod_popup_car, "field 'vPopupCar'");
    target.vConnectInfo = Utils.findRequiredViewAsType(source, R.id.layot_connect_info, "field 'vConnectInfo'", LinearLayout.class);
    target.vShade = Utils.findRequiredView(source, R.id.homepagemod_shade, "field 'vShade'");
    target.vPopup = Utils.findRequiredViewAsType(source, R.id.homepagemod_popup, "field 'vPopup'", LinearLayout.class);
    target.vCarListLayout = Utils.findRequiredViewAsType(source, R.id.homepagemod_car_list, "field 'vCarListLayout'", LinearLayout.class);
    // Clickable views take two steps. findRequiredView returns the raw View, and castView then
    // fits it to the field type. The same instance serves as both the typed field and the click
    // source, which is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.homepagemod_stand_placement, "field 'homepagemodStandPlacement' and method 'changeStand'");
    target.homepagemodStandPlacement = Utils.castView(view, R.id.homepagemod_stand_placement, "field 'homepagemodStandPlacement'", LinearLayout.class);
    // Kept so unbind() can clear the listener on this exact view.
    standPlacementView = view;
    // The listener holds the fragment, so the click reaches FHome code through the target passed
    // here.
    view.setOnClickListener(new HomeChangeStandClickListener(this, target));
    target.vStandQueue = Utils.findRequiredViewAsType(source, R.id.homepagemod_stand_queue, "field 'vStandQueue'", TextView.class);
    target.vStandTotal = Utils.findRequiredViewAsType(source, R.id.homepagemod_stand_total, "field 'vStandTotal'", TextView.class);
    target.vStandName = Utils.findRequiredViewAsType(source, R.id.homepagemod_stand_name, "field 'vStandName'", TextView.class);
    target.subStand = Utils.findRequiredViewAsType(source, R.id.sub_stand, "field 'subStand'", LinearLayout.class);
    target.toolbarV2 = Utils.findRequiredViewAsType(source, R.id.toolbar_v2, "field 'toolbarV2'", ToolbarV2.class);
    view = Utils.findRequiredView(source, R.id.home_cont_plan, "field 'homeContPlan' and method 'onContPlan'");
    target.homeContPlan = Utils.castView(view, R.id.home_cont_plan, "field 'homeContPlan'", LinearLayout.class);
    contPlanView = view;
    view.setOnClickListener(new HomeContPlanClickListener(this, target));
    target.homeValueFinanceShort = Utils.findRequiredViewAsType(source, R.id.home_value_finance_short, "field 'homeValueFinanceShort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_cont_finance, "field 'homeContFinance' and method 'openStatistic'");
    target.homeContFinance = Utils.castView(view, R.id.home_cont_finance, "field 'homeContFinance'", LinearLayout.class);
    contFinanceView = view;
    view.setOnClickListener(new HomeStatisticClickListener(this, target));
    target.financeFraction = Utils.findRequiredViewAsType(source, R.id.home_value_finance_fraction, "field 'financeFraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_cont_taximetr, "field 'homeContTaximetr' and method 'onFreeRide'");
    target.homeContTaximetr = Utils.castView(view, R.id.home_cont_taximetr, "field 'homeContTaximetr'", LinearLayout.class);
    contTaximetrView = view;
    view.setOnClickListener(new FreeRideClick(this, target));
    view = Utils.findRequiredView(source, R.id.home_cont_option, "field 'homeContOption' and method 'onOptions'");
    target.homeContOption = Utils.castView(view, R.id.home_cont_option, "field 'homeContOption'", LinearLayout.class);
    contOptionView = view;
    view.setOnClickListener(new OptionsClick(this, target));
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.home_value_order_count, "field 'orderCount'", TextView.class);
    target.progressMoney = Utils.findRequiredViewAsType(source, R.id.progress_money, "field 'progressMoney'", FrameLayout.class);
    target.myCount = Utils.findRequiredViewAsType(source, R.id.home_value_order_my_count, "field 'myCount'", TextView.class);
    // These four views stay untyped View fields, so the fragment can only use plain View
    // operations on them.
    target.prefixPlan = Utils.findRequiredView(source, R.id.fh_prefix_plan, "field 'prefixPlan'");
    target.contPlan = Utils.findRequiredView(source, R.id.fh_cont_option_plan, "field 'contPlan'");
    target.fhIcMyOrders = Utils.findRequiredView(source, R.id.fh_ic_my_orders, "field 'fhIcMyOrders'");
    target.fhIcTime = Utils.findRequiredView(source, R.id.fh_ic_time, "field 'fhIcTime'");
    // The exit, order and popup-close views only get a listener and set no fragment field; the
    // binding's own fields are their sole references.
    view = Utils.findRequiredView(source, R.id.home_cont_exit, "method 'onExit'");
    contExitView = view;
    view.setOnClickListener(new ExitClick(this, target));
    view = Utils.findRequiredView(source, R.id.home_cont_order, "method 'openActualOrdersEmpty'");
    contOrderView = view;
    view.setOnClickListener(new ActualOrdersClick(this, target));
    view = Utils.findRequiredView(source, R.id.homepagemod_button_popup_close, "method 'onWorkButtonClicked'");
    popupCloseView = view;
    view.setOnClickListener(new WorkButtonClick(this, target));
  }

  @Override
  public void unbind() {
    FHome target = this.target;
    // Guards against a double unbind. Clearing this.target on the next line makes any later call
    // land here and throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the fragment keeps no views after its view
    // hierarchy is torn down.
    target.statusViewBig = null;
    target.vGpsInfo = null;
    target.vGpsStateValue = null;
    target.vPopupCar = null;
    target.vConnectInfo = null;
    target.vShade = null;
    target.vPopup = null;
    target.vCarListLayout = null;
    target.homepagemodStandPlacement = null;
    target.vStandQueue = null;
    target.vStandTotal = null;
    target.vStandName = null;
    target.subStand = null;
    target.toolbarV2 = null;
    target.homeContPlan = null;
    target.homeValueFinanceShort = null;
    target.homeContFinance = null;
    target.financeFraction = null;
    target.homeContTaximetr = null;
    target.homeContOption = null;
    target.orderCount = null;
    target.progressMoney = null;
    target.myCount = null;
    target.prefixPlan = null;
    target.contPlan = null;
    target.fhIcMyOrders = null;
    target.fhIcTime = null;

    // Each listener is removed before its reference is dropped, so the view no longer points back
    // at this binding or the fragment through its click handler.
    standPlacementView.setOnClickListener(null);
    standPlacementView = null;
    contPlanView.setOnClickListener(null);
    contPlanView = null;
    contFinanceView.setOnClickListener(null);
    contFinanceView = null;
    contTaximetrView.setOnClickListener(null);
    contTaximetrView = null;
    contOptionView.setOnClickListener(null);
    contOptionView = null;
    contExitView.setOnClickListener(null);
    contExitView = null;
    contOrderView.setOnClickListener(null);
    contOrderView = null;
    popupCloseView.setOnClickListener(null);
    popupCloseView = null;
  }
}
