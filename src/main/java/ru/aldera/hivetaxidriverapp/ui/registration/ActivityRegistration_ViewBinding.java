/*
 * Binds the registration activity's progress bar and title fields and attaches a click listener to
 * the toolbar back view, described as handled by onBackPressed. unbind reverses all of this and
 * may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityRegistration_ViewBinding implements Unbinder {
  private ActivityRegistration target;

  private View viewRegToolbarBack;

  public ActivityRegistration_ViewBinding(ActivityRegistration target, View source) {
    this.target = target;

    View view;
    target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.reg_progressbar, "field 'vProgressBar'", FrameLayout.class);
    target.vTitle = Utils.findRequiredViewAsType(source, R.id.reg_title, "field 'vTitle'", TextView.class);
    // This view is bound for its click only, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'onBackPressed'");
    viewRegToolbarBack = view;
    view.setOnClickListener(new RegistrationBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityRegistration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vProgressBar = null;
    target.vTitle = null;

    viewRegToolbarBack.setOnClickListener(null);
    viewRegToolbarBack = null;
  }
}
