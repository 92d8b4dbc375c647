/*
 * Connects the FRegStep4 fragment to its inflated layout. The constructor looks up each view by
 * id, writes it into the fragment's fields and attaches click listeners to four of them. Each
 * listener is given both this binding and the fragment. unbind reverses this: it nulls the
 * fragment's fields and removes the listeners, and it may run only once per binding.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FRegStep4_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private FRegStep4 target;

  /**
   * This and the next three View fields keep the clickable views, so unbind can detach their
   * listeners after the fragment's fields are nulled.
   */
  private View regErrorSmsView;

  private View regBlockErrorLeftView;

  private View regBlockErrorRightView;

  private View sendStepTreeCodeView;

  public FRegStep4_ViewBinding(final FRegStep4 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type. A layout without any of these ids therefore breaks binding.
    target.editStepTreeCode = Utils.findRequiredViewAsType(source, R.id.edit_step_tree_code, "field 'editStepTreeCode'", EditText.class);
    target.regStepTreePhoneInfo = Utils.findRequiredViewAsType(source, R.id.reg_step_tree_phone_info, "field 'regStepTreePhoneInfo'", TextView.class);
    target.loginCounter = Utils.findRequiredViewAsType(source, R.id.reg_login_counter, "field 'loginCounter'", TextView.class);
    target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.reg_resent_sms, "field 'loginResendSms'", ImageView.class);
    // For clickable views the lookup happens once. The same View is then cast for the field, saved
    // for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.reg_error_sms, "field 'regErrorSms' and method 'regErrorSms'");
    target.regErrorSms = Utils.castView(view, R.id.reg_error_sms, "field 'regErrorSms'", TextView.class);
    regErrorSmsView = view;
    view.setOnClickListener(new RegStep4ErrorSmsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.reg_block_error_left, "field 'regBlockErrorLeft' and method 'regBlockErrorLeft'");
    target.regBlockErrorLeft = Utils.castView(view, R.id.reg_block_error_left, "field 'regBlockErrorLeft'", FrameLayout.class);
    regBlockErrorLeftView = view;
    view.setOnClickListener(new RegStep4BlockErrorClickListener(this, target));
    // According to its description, the right error block is tied to the method regCall, not to a
    // method named after the field.
    view = Utils.findRequiredView(source, R.id.reg_block_error_right, "field 'regBlockErrorRight' and method 'regCall'");
    target.regBlockErrorRight = Utils.castView(view, R.id.reg_block_error_right, "field 'regBlockErrorRight'", FrameLayout.class);
    regBlockErrorRightView = view;
    view.setOnClickListener(new RegStep4CallClickListener(this, target));
    target.regTextResentSms = Utils.findRequiredViewAsType(source, R.id.reg_text_resent_sms, "field 'regTextResentSms'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_step_tree_code, "field 'sendStepTreeCode' and method 'sendStepTreeCode'");
    target.sendStepTreeCode = Utils.castView(view, R.id.send_step_tree_code, "field 'sendStepTreeCode'", Button.class);
    sendStepTreeCodeView = view;
    view.setOnClickListener(new RegStep4VerifyClickListener(this, target));
  }

  @Override
  public void unbind() {
    FRegStep4 target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a failure below still counts as unbound.
    this.target = null;

    target.editStepTreeCode = null;
    target.regStepTreePhoneInfo = null;
    target.loginCounter = null;
    target.loginResendSms = null;
    target.regErrorSms = null;
    target.regBlockErrorLeft = null;
    target.regBlockErrorRight = null;
    target.regTextResentSms = null;
    target.sendStepTreeCode = null;

    // Removing the listeners drops each view's reference to this binding and to the fragment.
    regErrorSmsView.setOnClickListener(null);
    regErrorSmsView = null;
    regBlockErrorLeftView.setOnClickListener(null);
    regBlockErrorLeftView = null;
    regBlockErrorRightView.setOnClickListener(null);
    regBlockErrorRightView = null;
    sendStepTreeCodeView.setOnClickListener(null);
    sendStepTreeCodeView = null;
  }
}
