/*
 * Assigns the five views of an HOrderInfoAddress from a root view and sets them to null in unbind,
 * which may run only once per binder.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class HOrderInfoAddress_ViewBinding implements Unbinder {
  private HOrderInfoAddress target;

  public HOrderInfoAddress_ViewBinding(HOrderInfoAddress target, View source) {
    this.target = target;

    // Image and text views are checked against their own classes, so if the layout puts a TextView
    // where an ImageView is expected, construction throws and names the quoted field.
    target.orderInfoAddrIcon = Utils.findRequiredViewAsType(source, R.id.order_info_addr_icon, "field 'orderInfoAddrIcon'", ImageView.class);
    target.orderInfoAddr = Utils.findRequiredViewAsType(source, R.id.order_info_addr, "field 'orderInfoAddr'", TextView.class);
    target.orderInfoAddrInfo = Utils.findRequiredViewAsType(source, R.id.order_info_addr_info, "field 'orderInfoAddrInfo'", TextView.class);
    target.orderInfoAddrComment = Utils.findRequiredViewAsType(source, R.id.order_info_addr_comment, "field 'orderInfoAddrComment'", TextView.class);
    target.orderInfoAddrArrow = Utils.findRequiredViewAsType(source, R.id.order_info_addr_arrow, "field 'orderInfoAddrArrow'", ImageView.class);
  }

  @Override public void unbind() {
    HOrderInfoAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the target's fields are cleared; no listeners were attached here, so there is nothing
    // else to release.
    target.orderInfoAddrIcon = null;
    target.orderInfoAddr = null;
    target.orderInfoAddrInfo = null;
    target.orderInfoAddrComment = null;
    target.orderInfoAddrArrow = null;
  }
}
