/*
 * Binds and later releases the three views of an HOrderIdle.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class HOrderIdle_ViewBinding implements Unbinder {
  private HOrderIdle target;

  public HOrderIdle_ViewBinding(HOrderIdle target, View source) {
    this.target = target;

    // A missing id or a wrong class throws at once, and any fields assigned before that lookup
    // keep their values.
    target.orderInfoOptionName = Utils.findRequiredViewAsType(source, R.id.order_info_option_name, "field 'orderInfoOptionName'", TextView.class);
    target.orderInfoOptionValue = Utils.findRequiredViewAsType(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'", TextView.class);
    target.oioBeznalIcon = Utils.findRequiredViewAsType(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'", ImageView.class);
  }

  @Override public void unbind() {
    // Unbind works only once; a later call throws because target has already been cleared.
    HOrderIdle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInfoOptionName = null;
    target.orderInfoOptionValue = null;
    target.oioBeznalIcon = null;
  }
}
