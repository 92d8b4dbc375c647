/*
 * Finds the views of the order-validation screen inside a root view, stores them in the
 * package-private fields of an FValidateOrderComplect, and puts click listeners on three of them.
 * The constructor and unbind share this binder's target and three saved View references. Those
 * references exist only so that unbind can remove the listeners it set. The constructor must run
 * first, and unbind may run only once, because a second call finds target already null and throws.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FValidateOrderComplect_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and it doubles as the flag that makes a second unbind throw.
   */
  private FValidateOrderComplect target;

  /**
   * The clickable views, kept so that unbind can still reach them after it has nulled the matching
   * target fields.
   */
  private View addAddressView;
  private View case2OrderView;
  private View editAddressView;

  public FValidateOrderComplect_ViewBinding(final FValidateOrderComplect target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted text is used in the message; the lookups are independent, so their order changes
    // nothing.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.order_work_toolbar, "field 'toolbar'", ToolbarV1.class);
    // For the clickable views the lookup is split into findRequiredView and then castView, so that
    // the untyped View can be kept and given a listener; the message names both the field and the
    // handler method.
    view = Utils.findRequiredView(source, R.id.button_add_address, "field 'buttonAddAddress' and method 'onAdd'");
    target.buttonAddAddress = Utils.castView(view, R.id.button_add_address, "field 'buttonAddAddress'", LinearLayout.class);
    addAddressView = view;
    // The listener is built with this binder and the target.
    view.setOnClickListener(new ComplectAddClickListener(this, target));
    target.contButtonOne = Utils.findRequiredViewAsType(source, R.id.cont_button_one, "field 'contButtonOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1' and method 'onRepl'");
    target.buttonCase2AddresscontOrder1 = Utils.castView(view, R.id.cont_case2_order1, "field 'buttonCase2AddresscontOrder1'", LinearLayout.class);
    case2OrderView = view;
    view.setOnClickListener(new ComplectReplClickListener(this, target));
    target.icAddAddress = Utils.findRequiredViewAsType(source, R.id.ic_button_add_address, "field 'icAddAddress'", ImageView.class);
    target.validateOrderInfo = Utils.findRequiredViewAsType(source, R.id.validate_order_info, "field 'validateOrderInfo'", TextView.class);
    target.buttonValidateOrderPrev0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order_prev0, "field 'buttonValidateOrderPrev0'", TextView.class);
    target.buttonValidateOrder0 = Utils.findRequiredViewAsType(source, R.id.button_validate_order0, "field 'buttonValidateOrder0'", TextView.class);
    target.buttonValidateOrder1 = Utils.findRequiredViewAsType(source, R.id.button_validate_order1, "field 'buttonValidateOrder1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_adress_order, "field 'editAdressOrder' and method 'onEditAdressOrder'");
    target.editAdressOrder = Utils.castView(view, R.id.edit_adress_order, "field 'editAdressOrder'", TextView.class);
    editAddressView = view;
    view.setOnClickListener(new ComplectEditAddressClickListener(this, target));
    target.privateProgress = Utils.findRequiredViewAsType(source, R.id.private_progress, "field 'privateProgress'", FrameLayout.class);
  }

  @Override public void unbind() {
    FValidateOrderComplect target = this.target;
    // A second unbind stops here instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its own reference to the target before it clears the target's fields.
    this.target = null;

    target.toolbar = null;
    target.buttonAddAddress = null;
    target.contButtonOne = null;
    target.buttonCase2AddresscontOrder1 = null;
    target.icAddAddress = null;
    target.validateOrderInfo = null;
    target.buttonValidateOrderPrev0 = null;
    target.buttonValidateOrder0 = null;
    target.buttonValidateOrder1 = null;
    target.editAdressOrder = null;
    target.privateProgress = null;

    // The binder's saved references are used because the matching target fields are already null
    // at this point; removing each listener also drops the reference to the target that the view
    // held through it.
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    case2OrderView.setOnClickListener(null);
    case2OrderView = null;
    editAddressView.setOnClickListener(null);
    editAddressView = null;
  }
}
