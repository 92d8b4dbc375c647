/*
 * Connects the finish screen's layout to its fragment. The constructor looks up every bound view
 * in source, stores it in the fragment's fields and attaches click listeners to the action button,
 * the cost edit control and the toolbar button, each built with this binding and the fragment. The
 * three clickable views are kept in their own fields so unbind can detach their listeners later.
 * unbind may run only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FOrderWorkFinish_ViewBinding implements Unbinder {
  private V3FOrderWorkFinish target;

  private View owfActionButtonView;

  private View editCostView;

  private View toolbarActionButtonView;

  /**
   * Each lookup is required: Butter Knife's Utils throws when an id is absent from source or has
   * the wrong type, naming the field or method from the description string. The edit control is
   * both stored in wEdit and used for its click, while the toolbar button is bound only to a
   * method.
   */
  public V3FOrderWorkFinish_ViewBinding(V3FOrderWorkFinish target, View source) {
    this.target = target;

    View view;
    target.totalValue = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValue'", TextView.class);
    target.bonusValue = Utils.findRequiredViewAsType(source, R.id.bonus_value, "field 'bonusValue'", TextView.class);
    target.bonusContainer = Utils.findRequiredView(source, R.id.bonus_container, "field 'bonusContainer'");
    target.beznalCont = Utils.findRequiredView(source, R.id.i_o_beznal, "field 'beznalCont'");
    target.owfListInfo = Utils.findRequiredViewAsType(source, R.id.owf_list_info, "field 'owfListInfo'", LinearLayout.class);
    target.contRoute = Utils.findRequiredViewAsType(source, R.id.owf_list_route, "field 'contRoute'", LinearLayout.class);
    target.contModifier = Utils.findRequiredView(source, R.id.io_order_cost_modifier, "field 'contModifier'");
    target.icAddCost = Utils.findRequiredViewAsType(source, R.id.ic_add_cost, "field 'icAddCost'", ImageView.class);
    target.valyeAdd = Utils.findRequiredViewAsType(source, R.id.valye_add, "field 'valyeAdd'", TextView.class);
    target.valyeAddShort = Utils.findRequiredViewAsType(source, R.id.valye_add_short, "field 'valyeAddShort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.owf_action_button, "field 'owfActionButton' and method 'onCheckActionButtonClicked'");
    target.owfActionButton = Utils.castView(view, R.id.owf_action_button, "field 'owfActionButton'", TextView.class);
    owfActionButtonView = view;
    view.setOnClickListener(new FinishCheckClickListener(this, target));
    target.separatorAdress = Utils.findRequiredView(source, R.id.separator_adress, "field 'separatorAdress'");
    view = Utils.findRequiredView(source, R.id.f_o_w_edit, "field 'wEdit' and method 'onEditCost'");
    target.wEdit = view;
    editCostView = view;
    view.setOnClickListener(new FinishEditCostClickListener(this, target));
    target.loyaltyContainer = Utils.findRequiredView(source, R.id.loyalty_container, "field 'loyaltyContainer'");
    target.loyaltyValue = Utils.findRequiredViewAsType(source, R.id.loyalty_value, "field 'loyaltyValue'", TextView.class);
    target.cashLessOrderInfoText = Utils.findRequiredViewAsType(source, R.id.cashLessOrderInfoText, "field 'cashLessOrderInfoText'", TextView.class);
    target.icCashLessOrderInfo = Utils.findRequiredViewAsType(source, R.id.icCashLessOrderInfo, "field 'icCashLessOrderInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_action_button, "method 'onToolbarActionButtonClicked'");
    toolbarActionButtonView = view;
    view.setOnClickListener(new FinishToolbarClickListener(this, target));
  }

  @Override
  public void unbind() {
    V3FOrderWorkFinish target = this.target;
    // A second call fails because the first cleared target; clearing it before the fields also
    // blocks any later use of this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.totalValue = null;
    target.bonusValue = null;
    target.bonusContainer = null;
    target.beznalCont = null;
    target.owfListInfo = null;
    target.contRoute = null;
    target.contModifier = null;
    target.icAddCost = null;
    target.valyeAdd = null;
    target.valyeAddShort = null;
    target.owfActionButton = null;
    target.separatorAdress = null;
    target.wEdit = null;
    target.loyaltyContainer = null;
    target.loyaltyValue = null;
    target.cashLessOrderInfoText = null;
    target.icCashLessOrderInfo = null;

    // Listeners are removed from the retained views so those views stop holding listeners that
    // reference the fragment.
    owfActionButtonView.setOnClickListener(null);
    owfActionButtonView = null;
    editCostView.setOnClickListener(null);
    editCostView = null;
    toolbarActionButtonView.setOnClickListener(null);
    toolbarActionButtonView = null;
  }
}
