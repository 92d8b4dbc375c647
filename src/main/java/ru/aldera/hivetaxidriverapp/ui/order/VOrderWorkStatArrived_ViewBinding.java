/*
 * Binds the arrived-stage view's eight child views by id to its fields and clears them again on
 * unbind. ButterKnife.bind on the view finds this class by its name. The constructor runs once per
 * bind, and unbind may be called only once per instance.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class VOrderWorkStatArrived_ViewBinding implements Unbinder {
  private VOrderWorkStatArrived target;

  public VOrderWorkStatArrived_ViewBinding(VOrderWorkStatArrived target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type.
    // A layout missing any of these ids therefore fails at bind time instead of leaving a null
    // field.
    target.owsArrivedWaitTime = Utils.findRequiredViewAsType(source, R.id.ows_arrived_wait_time, "field 'owsArrivedWaitTime'", TextView.class);
    target.owsArrivedWaitTimeType = Utils.findRequiredViewAsType(source, R.id.ows_arrived_wait_time_type, "field 'owsArrivedWaitTimeType'", TextView.class);
    target.owsArrivedSmsIcon = Utils.findRequiredViewAsType(source, R.id.ows_arrived_sms_icon, "field 'owsArrivedSmsIcon'", ImageView.class);
    target.owsArrivedSmsText = Utils.findRequiredViewAsType(source, R.id.ows_arrived_sms_text, "field 'owsArrivedSmsText'", TextView.class);
    target.owsArrivedCallIcon = Utils.findRequiredViewAsType(source, R.id.ows_arrived_call_icon, "field 'owsArrivedCallIcon'", ImageView.class);
    target.owsArrivedCallText = Utils.findRequiredViewAsType(source, R.id.ows_arrived_call_text, "field 'owsArrivedCallText'", TextView.class);
    target.owsArrivedSmsHeader = Utils.findRequiredViewAsType(source, R.id.ows_arrived_sms_header, "field 'owsArrivedSmsHeader'", TextView.class);
    target.owsArrivedCallHeader = Utils.findRequiredViewAsType(source, R.id.ows_arrived_call_header, "field 'owsArrivedCallHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    VOrderWorkStatArrived target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.owsArrivedWaitTime = null;
    target.owsArrivedWaitTimeType = null;
    target.owsArrivedSmsIcon = null;
    target.owsArrivedSmsText = null;
    target.owsArrivedCallIcon = null;
    target.owsArrivedCallText = null;
    target.owsArrivedSmsHeader = null;
    target.owsArrivedCallHeader = null;
  }
}
