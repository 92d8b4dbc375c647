/*
 * Binds the assigned-stage view's eight child views by id to its fields when ButterKnife.bind is
 * called on that view. On unbind it nulls them, so the binding no longer reaches those views. Each
 * instance can be unbound only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class VOrderWorkStatAssigned_ViewBinding implements Unbinder {
  private VOrderWorkStatAssigned target;

  public VOrderWorkStatAssigned_ViewBinding(VOrderWorkStatAssigned target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or maps to a view of the
    // wrong type. A layout change that drops one of these ids therefore fails here, rather than
    // later with a null field.
    target.owsAssignedAddress = Utils.findRequiredViewAsType(source, R.id.ows_assigned_address, "field 'owsAssignedAddress'", TextView.class);
    target.owsAssignedAddressType = Utils.findRequiredViewAsType(source, R.id.ows_assigned_address_type, "field 'owsAssignedAddressType'", TextView.class);
    target.owsAssignedArriveDist = Utils.findRequiredViewAsType(source, R.id.ows_assigned_arrive_dist, "field 'owsAssignedArriveDist'", TextView.class);
    target.owsAssignedArriveTime = Utils.findRequiredViewAsType(source, R.id.ows_assigned_arrive_time, "field 'owsAssignedArriveTime'", TextView.class);
    target.owsAssignedArriveLastTime = Utils.findRequiredViewAsType(source, R.id.ows_assigned_arrive_last_time, "field 'owsAssignedArriveLastTime'", TextView.class);
    target.owsAssignedCommentIcon = Utils.findRequiredViewAsType(source, R.id.ows_assigned_comment_icon, "field 'owsAssignedCommentIcon'", ImageView.class);
    target.owsAssignedCommentText = Utils.findRequiredViewAsType(source, R.id.ows_assigned_comment_text, "field 'owsAssignedCommentText'", TextView.class);
    target.owsAssignedFareShortName = Utils.findRequiredViewAsType(source, R.id.ows_assigned_fare_short_name, "field 'owsAssignedFareShortName'", TextView.class);
  }

  @Override
  public void unbind() {
    VOrderWorkStatAssigned target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owsAssignedAddress = null;
    target.owsAssignedAddressType = null;
    target.owsAssignedArriveDist = null;
    target.owsAssignedArriveTime = null;
    target.owsAssignedArriveLastTime = null;
    target.owsAssignedCommentIcon = null;
    target.owsAssignedCommentText = null;
    target.owsAssignedFareShortName = null;
  }
}
