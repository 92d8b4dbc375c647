/*
 * ButterKnife.bind in HOrderOption's constructor uses this class to assign the row's four views,
 * and unbind can set them to null once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class HOrderOption_ViewBinding implements Unbinder {
  private HOrderOption target;

  public HOrderOption_ViewBinding(HOrderOption target, View source) {
    this.target = target;

    // Each lookup throws on a missing id or a wrong class, so a layout without
    // order_info_option_name_value makes construction fail, even though HOrderOption only hides
    // that view.
    target.orderInfoOptionName = Utils.findRequiredViewAsType(source, R.id.order_info_option_name, "field 'orderInfoOptionName'", TextView.class);
    target.orderInfoOptionValue = Utils.findRequiredViewAsType(source, R.id.order_info_option_value, "field 'orderInfoOptionValue'", TextView.class);
    target.orderInfoOptionNameValue = Utils.findRequiredViewAsType(source, R.id.order_info_option_name_value, "field 'orderInfoOptionNameValue'", TextView.class);
    target.oioBeznalIcon = Utils.findRequiredViewAsType(source, R.id.order_info_option_beznal_icon, "field 'oioBeznalIcon'", ImageView.class);
  }

  @Override public void unbind() {
    // A second unbind throws because target is set to null before the fields are cleared.
    HOrderOption target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInfoOptionName = null;
    target.orderInfoOptionValue = null;
    target.orderInfoOptionNameValue = null;
    target.oioBeznalIcon = null;
  }
}
