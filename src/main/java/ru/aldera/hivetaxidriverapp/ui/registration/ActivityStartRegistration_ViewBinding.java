/*
 * Binds the pre-registration screen's two button containers, toolbar and code-entry view to
 * ActivityStartRegistration. It attaches click listeners to five views, described as the handlers
 * onLoginBackInput, onPreparingReg, onPreparingInput, onPreparingRegister and onPreparingLogin.
 * Views with a listener are kept in private fields so unbind can detach them. unbind also nulls
 * the target's fields and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityStartRegistration_ViewBinding implements Unbinder {
  private ActivityStartRegistration target;

  private View viewPreparingReg;
  private View viewRegToolbar;
  private View viewPreparingInput;
  private View viewPreparingRegister;
  private View viewPreparingLogin;

  public ActivityStartRegistration_ViewBinding(ActivityStartRegistration target, View source) {
    this.target = target;

    View view;
    target.preparingContButtons = Utils.findRequiredViewAsType(source, R.id.preparing_cont_buttons, "field 'preparingContButtons'", FrameLayout.class);
    target.inputContButtons = Utils.findRequiredViewAsType(source, R.id.input_cont_buttons, "field 'inputContButtons'", FrameLayout.class);
    // The toolbar is both a field and a click target, so it is cast and stored as well as given a
    // listener.
    view = Utils.findRequiredView(source, R.id.reg_toolbar, "field 'toolbar' and method 'onLoginBackInput'");
    target.toolbar = Utils.castView(view, R.id.reg_toolbar, "field 'toolbar'", LinearLayout.class);
    viewRegToolbar = view;
    view.setOnClickListener(new LoginBackInputClickListener(this, target));
    // show12RegCode is declared as a plain View, so no cast is needed.
    target.show12RegCode = Utils.findRequiredView(source, R.id.show_12_reg_code, "field 'show12RegCode'");
    // The four preparing buttons are bound for clicks only. A missing id makes findRequiredView
    // fail with an error naming the handler method.
    view = Utils.findRequiredView(source, R.id.preparing_reg, "method 'onPreparingReg'");
    viewPreparingReg = view;
    view.setOnClickListener(new PreparingRegClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preparing_input, "method 'onPreparingInput'");
    viewPreparingInput = view;
    view.setOnClickListener(new PreparingInputClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preparing_register, "method 'onPreparingRegister'");
    viewPreparingRegister = view;
    view.setOnClickListener(new PreparingRegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.preparing_login, "method 'onPreparingLogin'");
    viewPreparingLogin = view;
    view.setOnClickListener(new PreparingLoginClickListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityStartRegistration target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preparingContButtons = null;
    target.inputContButtons = null;
    target.toolbar = null;
    target.show12RegCode = null;

    // Detaching the listeners releases them from the views once the target's fields are cleared.
    viewRegToolbar.setOnClickListener(null);
    viewRegToolbar = null;
    viewPreparingReg.setOnClickListener(null);
    viewPreparingReg = null;
    viewPreparingInput.setOnClickListener(null);
    viewPreparingInput = null;
    viewPreparingRegister.setOnClickListener(null);
    viewPreparingRegister = null;
    viewPreparingLogin.setOnClickListener(null);
    viewPreparingLogin = null;
  }
}
