/*
 * Binds the three annotated views of FPayQiwiSuccess from the inflated layout by id. Lookup fails
 * with a message naming the field when a view is missing or has the wrong type. unbind clears all
 * three fields and the target again.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayQiwiSuccess_ViewBinding implements Unbinder {
  private FPayQiwiSuccess target;

  public FPayQiwiSuccess_ViewBinding(FPayQiwiSuccess target, View source) {
    this.target = target;

    target.textViewSumma = Utils.findRequiredViewAsType(source, R.id.f_fpfinish_money_text_summa, "field 'textViewSumma'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.f_fpfinish_money_text_phone, "field 'textViewPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FPayQiwiSuccess target = this.target;
    // The target is nulled before its fields are cleared. A second unbind call therefore finds
    // null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSumma = null;
    target.textViewPhone = null;
    target.toolbar = null;
  }
}
