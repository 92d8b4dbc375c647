/*
 * Fills VDetailLine's header, detail and cost fields from its own inflated children and nulls them
 * on unbind; no listeners are involved.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class VDetailLine_ViewBinding implements Unbinder {
  private VDetailLine target;

  public VDetailLine_ViewBinding(VDetailLine target, View source) {
    this.target = target;

    // A missing id or wrong view type throws here, during VDetailLine's constructor through
    // ButterKnife.bind.
    target.detailLineHeader = Utils.findRequiredViewAsType(source, R.id.detail_line_header, "field 'detailLineHeader'", TextView.class);
    target.detailLineDetail = Utils.findRequiredViewAsType(source, R.id.detail_line_detail, "field 'detailLineDetail'", TextView.class);
    target.detailLineCost = Utils.findRequiredViewAsType(source, R.id.detail_line_cost, "field 'detailLineCost'", TextView.class);
  }

  @Override
  public void unbind() {
    VDetailLine target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.detailLineHeader = null;
    target.detailLineDetail = null;
    target.detailLineCost = null;
  }
}
