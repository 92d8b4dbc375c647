/*
 * Assigns and later clears the three views of an HOrderStat.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class HOrderStat_ViewBinding implements Unbinder {
  private HOrderStat target;

  public HOrderStat_ViewBinding(HOrderStat target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view has another class, and the
    // message names the quoted field.
    target.orderStatIcon = Utils.findRequiredViewAsType(source, R.id.order_stat_icon, "field 'orderStatIcon'", ImageView.class);
    target.orderStatText = Utils.findRequiredViewAsType(source, R.id.order_stat_text, "field 'orderStatText'", TextView.class);
    target.orderStatTime = Utils.findRequiredViewAsType(source, R.id.order_stat_time, "field 'orderStatTime'", TextView.class);
  }

  @Override public void unbind() {
    // Setting this.target to null first makes any later unbind throw rather than run again.
    HOrderStat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStatIcon = null;
    target.orderStatText = null;
    target.orderStatTime = null;
  }
}
