/*
 * Binds the views of one order row to HOrderListView's fields by resource id and later releases
 * them. The constructor looks up each view under the given source view and assigns it to the
 * target; unbind nulls the same fields once, and a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.CostView;

public class HOrderListView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HOrderListView target;

  /**
   * Each lookup is required: ButterKnife's Utils throws IllegalStateException naming the quoted
   * field when the id is absent under source or the view has the wrong type.
   */
  public HOrderListView_ViewBinding(HOrderListView target, View source) {
    this.target = target;

    // Field names do not always follow the ids, e.g. orderRowSupplyDistance binds
    // order_info_dt_supply_distance and orTariffType binds order_row_tariff_type, so rename layout
    // ids and fields together.
    target.orderRowSupplyDistance = Utils.findRequiredViewAsType(source, R.id.order_info_dt_supply_distance, "field 'orderRowSupplyDistance'", TextView.class);
    target.orderRowKm = Utils.findRequiredViewAsType(source, R.id.order_row_km, "field 'orderRowKm'", TextView.class);
    target.ordersRowPreicon = Utils.findRequiredViewAsType(source, R.id.order_info_dt_preicon, "field 'ordersRowPreicon'", ImageView.class);
    target.ordersRowPretime = Utils.findRequiredViewAsType(source, R.id.order_info_dt_pretime, "field 'ordersRowPretime'", TextView.class);
    target.orderRowStartAddr = Utils.findRequiredViewAsType(source, R.id.order_row_start_addr, "field 'orderRowStartAddr'", TextView.class);
    target.orderRowFinishAddr = Utils.findRequiredViewAsType(source, R.id.order_row_finish_addr, "field 'orderRowFinishAddr'", TextView.class);
    target.orderRowBeznal = Utils.findRequiredViewAsType(source, R.id.order_row_beznal, "field 'orderRowBeznal'", ImageView.class);
    target.orderRowClientCost = Utils.findRequiredViewAsType(source, R.id.order_row_client_cost, "field 'orderRowClientCost'", TextView.class);
    target.orderRowDriverCost = Utils.findRequiredViewAsType(source, R.id.order_row_driver_cost, "field 'orderRowDriverCost'", TextView.class);
    target.currentOrdersRow = Utils.findRequiredViewAsType(source, R.id.current_orders_row, "field 'currentOrdersRow'", LinearLayout.class);
    // The two shade views are bound as plain View, so any widget type is accepted at these ids.
    target.orderRowStartAddrShade = Utils.findRequiredView(source, R.id.order_row_start_addr_shade, "field 'orderRowStartAddrShade'");
    target.orderRowFinishAddrShade = Utils.findRequiredView(source, R.id.order_row_finish_addr_shade, "field 'orderRowFinishAddrShade'");
    target.orderRowStatusIcon = Utils.findRequiredViewAsType(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'", ImageView.class);
    target.orderCostModifier = Utils.findRequiredViewAsType(source, R.id.order_cost_modifier, "field 'orderCostModifier'", ImageView.class);
    target.orderRowStatus = Utils.findRequiredViewAsType(source, R.id.order_row_status, "field 'orderRowStatus'", TextView.class);
    target.ordersListFareShortName = Utils.findRequiredViewAsType(source, R.id.orders_list_fare_short_name, "field 'ordersListFareShortName'", TextView.class);
    target.orTariffType = Utils.findRequiredViewAsType(source, R.id.order_row_tariff_type, "field 'orTariffType'", ImageView.class);
    target.ioDistanceToStartIcon = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'", ImageView.class);
    target.contDistanseToStart = Utils.findRequiredViewAsType(source, R.id.cont_distanse_to_start, "field 'contDistanseToStart'", LinearLayout.class);
    target.contDistanseRoute = Utils.findRequiredViewAsType(source, R.id.cont_distanse_route, "field 'contDistanseRoute'", LinearLayout.class);
    target.trackDistance = Utils.findRequiredViewAsType(source, R.id.io_track_distance, "field 'trackDistance'", TextView.class);
    // rubClientCost binds the app's own CostView, so the layout must use that class at this id.
    target.rubClientCost = Utils.findRequiredViewAsType(source, R.id.rub_client_cost, "field 'rubClientCost'", CostView.class);
  }

  @Override
  public void unbind() {
    HOrderListView target = this.target;
    // Clearing target first makes unbind one-shot; the fields are then nulled through the saved
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here so the holder stops referencing the row's
    // views; keep this list in step with the constructor when adding a binding.
    target.orderRowSupplyDistance = null;
    target.orderRowKm = null;
    target.ordersRowPreicon = null;
    target.ordersRowPretime = null;
    target.orderRowStartAddr = null;
    target.orderRowFinishAddr = null;
    target.orderRowBeznal = null;
    target.orderRowClientCost = null;
    target.orderRowDriverCost = null;
    target.currentOrdersRow = null;
    target.orderRowStartAddrShade = null;
    target.orderRowFinishAddrShade = null;
    target.orderRowStatusIcon = null;
    target.orderCostModifier = null;
    target.orderRowStatus = null;
    target.ordersListFareShortName = null;
    target.orTariffType = null;
    target.ioDistanceToStartIcon = null;
    target.contDistanseToStart = null;
    target.contDistanseRoute = null;
    target.trackDistance = null;
    target.rubClientCost = null;
  }
}
