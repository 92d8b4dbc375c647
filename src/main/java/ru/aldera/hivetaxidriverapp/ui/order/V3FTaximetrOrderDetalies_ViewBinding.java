/*
 * Binds the address list, comment block and divider of V3FTaximetrOrderDetalies and attaches a
 * click listener to its menu icon. unbind clears those three fields, removes the listener, and
 * throws if it is called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FTaximetrOrderDetalies_ViewBinding implements Unbinder {
  private V3FTaximetrOrderDetalies target;

  private View menuButtonView;

  public V3FTaximetrOrderDetalies_ViewBinding(final V3FTaximetrOrderDetalies target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the class differs, so the layout must define all
    // four ids.
    target.orderInfoAddressList = Utils.findRequiredViewAsType(source, R.id.order_info_address_list, "field 'orderInfoAddressList'", LinearLayout.class);
    target.orderLayoutInfoComment = Utils.findRequiredViewAsType(source, R.id.order_layout_info_comment, "field 'orderLayoutInfoComment'", LinearLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.order_layout_info_comment_divider, "field 'divider'");
    // The menu icon has no field on the target; its reference is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.ic_tt_menu, "method 'onBaskMenu'");
    menuButtonView = view;
    view.setOnClickListener(new DetailsBasketMenuClickListener(this, target));
  }

  @Override
  public void unbind() {
    V3FTaximetrOrderDetalies target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderInfoAddressList = null;
    target.orderLayoutInfoComment = null;
    target.divider = null;

    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
  }
}
