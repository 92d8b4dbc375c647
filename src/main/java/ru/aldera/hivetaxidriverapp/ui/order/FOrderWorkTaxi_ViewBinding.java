/*
 * Binds the three status views of FOrderWorkTaxi by id in the constructor and sets those fields
 * back to null in unbind; no click listeners are attached.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FOrderWorkTaxi_ViewBinding implements Unbinder {
  private FOrderWorkTaxi target;

  public FOrderWorkTaxi_ViewBinding(FOrderWorkTaxi target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class.
    target.vStatuses = Utils.findRequiredViewAsType(source, R.id.order_work_taxi_statuses_view, "field 'vStatuses'", VOrderWorkStatuses.class);
    target.vAssigned = Utils.findRequiredViewAsType(source, R.id.order_work_taxi_stat_assigned_view, "field 'vAssigned'", VOrderWorkStatAssigned.class);
    target.vArrived = Utils.findRequiredViewAsType(source, R.id.order_work_taxi_stat_arrived_view, "field 'vArrived'", VOrderWorkStatArrived.class);
  }

  @Override
  public void unbind() {
    FOrderWorkTaxi target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatuses = null;
    target.vAssigned = null;
    target.vArrived = null;
  }
}
