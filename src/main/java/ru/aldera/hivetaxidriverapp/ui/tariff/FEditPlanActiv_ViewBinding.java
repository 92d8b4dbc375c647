/*
 * Binds the plan screen's layout into its fragment. The constructor fills the toolbar, name, cost,
 * two description labels and the close-plan view, then attaches a listener built from this binding
 * and the fragment to the close-plan view. unbind clears all six fields, detaches that listener
 * and is allowed only once.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FEditPlanActiv_ViewBinding implements Unbinder {
  private FEditPlanActiv target;

  private View closePlanView;

  public FEditPlanActiv_ViewBinding(final FEditPlanActiv target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.descriptionInfo = Utils.findRequiredViewAsType(source, R.id.description_info, "field 'descriptionInfo'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_plan, "field 'closePlan' and method 'closePlan'");
    // One lookup serves both roles: the view is cast to TextView for the field and also kept
    // untyped so that unbind can detach its listener.
    target.closePlan = Utils.castView(view, R.id.close_plan, "field 'closePlan'", TextView.class);
    closePlanView = view;
    view.setOnClickListener(new EditPlanCloseListener(this, target));
  }

  @Override
  public void unbind() {
    FEditPlanActiv target = this.target;
    // A second unbind throws here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.name = null;
    target.cost = null;
    target.descriptionInfo = null;
    target.description = null;
    target.closePlan = null;

    closePlanView.setOnClickListener(null);
    closePlanView = null;
  }
}
