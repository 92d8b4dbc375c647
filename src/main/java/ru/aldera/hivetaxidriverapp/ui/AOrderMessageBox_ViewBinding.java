/*
 * Connects AOrderMessageBox's view fields to the inflated layout and releases them again. The
 * constructor looks up each of the fourteen views by id in the source view and stores it in the
 * matching field of the target. unbind clears the same fields so the activity no longer holds the
 * views.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AOrderMessageBox_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind; unbind uses this to detect being called
	 * twice.
	 */
	private AOrderMessageBox target;

	public AOrderMessageBox_ViewBinding( AOrderMessageBox target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or the view has a
		// different class; the quoted text names the field in that error.
		target.ioDistanceToStartIcon = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start_icon, "field 'ioDistanceToStartIcon'", ImageView.class);
		target.orderRowSupplyDistance = Utils.findRequiredViewAsType(source, R.id.order_info_dt_supply_distance, "field 'orderRowSupplyDistance'", TextView.class);
		target.orderRowKm = Utils.findRequiredViewAsType(source, R.id.order_row_km, "field 'orderRowKm'", TextView.class);
		target.ordersRowPreicon = Utils.findRequiredViewAsType(source, R.id.order_info_dt_preicon, "field 'ordersRowPreicon'", ImageView.class);
		target.ordersRowPretime = Utils.findRequiredViewAsType(source, R.id.order_info_dt_pretime, "field 'ordersRowPretime'", TextView.class);
		target.orderRowStartAddr = Utils.findRequiredViewAsType(source, R.id.order_row_start_addr, "field 'orderRowStartAddr'", TextView.class);
		target.orderRowFinishAddr = Utils.findRequiredViewAsType(source, R.id.order_row_finish_addr, "field 'orderRowFinishAddr'", TextView.class);
		target.orderRowBeznal = Utils.findRequiredViewAsType(source, R.id.order_row_beznal, "field 'orderRowBeznal'", ImageView.class);
		target.orderRowClientCost = Utils.findRequiredViewAsType(source, R.id.order_row_client_cost, "field 'orderRowClientCost'", TextView.class);
		target.orderRowDriverCost = Utils.findRequiredViewAsType(source, R.id.order_row_driver_cost, "field 'orderRowDriverCost'", TextView.class);
		target.orderRowDriverCostMinimum = Utils.findRequiredViewAsType(source, R.id.order_row_driver_cost_minimum, "field 'orderRowDriverCostMinimum'", TextView.class);
		target.orderRowStatusIcon = Utils.findRequiredViewAsType(source, R.id.order_row_status_icon, "field 'orderRowStatusIcon'", ImageView.class);
		target.orderRowStatus = Utils.findRequiredViewAsType(source, R.id.order_row_status, "field 'orderRowStatus'", TextView.class);
		target.ordersListFareShortName = Utils.findRequiredViewAsType(source, R.id.aomb_list_fare_short_name, "field 'ordersListFareShortName'", TextView.class);
	}

	@Override
	public void unbind() {
		AOrderMessageBox target = this.target;
		// A second unbind throws instead of silently clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each field set in the constructor is nulled here, so this list must change together with
		// the constructor's list.
		target.ioDistanceToStartIcon = null;
		target.orderRowSupplyDistance = null;
		target.orderRowKm = null;
		target.ordersRowPreicon = null;
		target.ordersRowPretime = null;
		target.orderRowStartAddr = null;
		target.orderRowFinishAddr = null;
		target.orderRowBeznal = null;
		target.orderRowClientCost = null;
		target.orderRowDriverCost = null;
		target.orderRowDriverCostMinimum = null;
		target.orderRowStatusIcon = null;
		target.orderRowStatus = null;
		target.ordersListFareShortName = null;
	}
}
