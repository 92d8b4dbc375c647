/*
 * Binds the five stage icons and five stage progress bars of the statuses view by id to its fields
 * when ButterKnife.bind is called on that view. On unbind it nulls all ten fields, so the target
 * no longer holds those views. The constructor must run before unbind, and unbind may be called
 * only once per instance.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.VCircleProgressbar;

public class VOrderWorkStatuses_ViewBinding implements Unbinder {
  private VOrderWorkStatuses target;

  public VOrderWorkStatuses_ViewBinding(VOrderWorkStatuses target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is of another type, so a
    // layout missing any of the ten ids fails at bind time. The progress lookups require the views
    // to be VCircleProgressbar instances.
    target.vOrderWorkStatStage1Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage1_icon, "field 'vOrderWorkStatStage1Icon'", ImageView.class);
    target.vOrderWorkStatStage2Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage2_icon, "field 'vOrderWorkStatStage2Icon'", ImageView.class);
    target.vOrderWorkStatStage3Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage3_icon, "field 'vOrderWorkStatStage3Icon'", ImageView.class);
    target.vOrderWorkStatStage4Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage4_icon, "field 'vOrderWorkStatStage4Icon'", ImageView.class);
    target.vOrderWorkStatStage5Icon = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage5_icon, "field 'vOrderWorkStatStage5Icon'", ImageView.class);
    target.vOrderWorkStatStage1Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage1_progress, "field 'vOrderWorkStatStage1Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage2Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage2_progress, "field 'vOrderWorkStatStage2Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage3Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage3_progress, "field 'vOrderWorkStatStage3Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage4Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage4_progress, "field 'vOrderWorkStatStage4Progress'", VCircleProgressbar.class);
    target.vOrderWorkStatStage5Progress = Utils.findRequiredViewAsType(source, R.id.v_order_work_stat_stage5_progress, "field 'vOrderWorkStatStage5Progress'", VCircleProgressbar.class);
  }

  @Override
  public void unbind() {
    VOrderWorkStatuses target = this.target;
    // target is nulled before the fields, so a second call reaches this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vOrderWorkStatStage1Icon = null;
    target.vOrderWorkStatStage2Icon = null;
    target.vOrderWorkStatStage3Icon = null;
    target.vOrderWorkStatStage4Icon = null;
    target.vOrderWorkStatStage5Icon = null;
    target.vOrderWorkStatStage1Progress = null;
    target.vOrderWorkStatStage2Progress = null;
    target.vOrderWorkStatStage3Progress = null;
    target.vOrderWorkStatStage4Progress = null;
    target.vOrderWorkStatStage5Progress = null;
  }
}
