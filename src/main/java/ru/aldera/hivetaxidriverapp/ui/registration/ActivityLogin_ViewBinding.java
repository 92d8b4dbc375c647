/*
 * Binds the login screen's views to the fields of an ActivityLogin and attaches click listeners to
 * eight of them, then undoes all of it in unbind. The constructor looks up each view by id in the
 * given source view, casts it to the field's type and stores it on the target. Views with a click
 * handler are also kept in a private field so that unbind can later remove their listener. unbind
 * may run only once, after the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class ActivityLogin_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks the binding as cleared.
   */
  private ActivityLogin target;

  /**
   * These are the views that received click listeners, kept only so unbind can detach those
   * listeners. The other bound views need no such reference.
   */
  private View viewLoginFlagIcon;
  private View viewLoginFlagSelect;
  private View viewLoginResendsmsClicker;
  private View viewLoginRequestcallClicker;
  private View viewLoginEnterRegcodeButton;
  private View viewLoginMainButton;
  private View viewLoginLayout;
  private View viewLoginCountrySelect;

  public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description string when the id is missing
    // from the layout, so every id here must exist in the inflated layout. The same view is then
    // cast, stored on the target and given a listener, in that order.
    view = Utils.findRequiredView(source, R.id.login_flag_icon, "field 'loginFlagIcon' and method 'onSelectCountryClicked'");
    target.loginFlagIcon = Utils.castView(view, R.id.login_flag_icon, "field 'loginFlagIcon'", ImageView.class);
    viewLoginFlagIcon = view;
    // Both flag views, this icon and the select arrow below, are described as triggering
    // onSelectCountryClicked, each through its own listener instance.
    view.setOnClickListener(new SelectCountryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.login_flag_select, "field 'loginFlagSelect' and method 'onSelectCountryClicked'");
    target.loginFlagSelect = Utils.castView(view, R.id.login_flag_select, "field 'loginFlagSelect'", ImageView.class);
    viewLoginFlagSelect = view;
    view.setOnClickListener(new SelectCountryTapListener(this, target));
    // Views without a click handler are looked up and cast in one call and are not remembered by
    // the binding.
    target.loginPhoneCodePrefix = Utils.findRequiredViewAsType(source, R.id.login_phone_code_prefix, "field 'loginPhoneCodePrefix'", TextView.class);
    target.loginPhoneCode = Utils.findRequiredViewAsType(source, R.id.login_phone_code, "field 'loginPhoneCode'", EditText.class);
    target.loginPhonePlace = Utils.findRequiredViewAsType(source, R.id.login_phone_place, "field 'loginPhonePlace'", LinearLayout.class);
    target.loginNotificationText = Utils.findRequiredViewAsType(source, R.id.login_notification_text, "field 'loginNotificationText'", TextView.class);
    target.loginResendSms = Utils.findRequiredViewAsType(source, R.id.login_resendsms, "field 'loginResendSms'", ImageView.class);
    target.loginCounter = Utils.findRequiredViewAsType(source, R.id.login_counter, "field 'loginCounter'", TextView.class);
    // The clickable container carries the listener, not the loginResendSms image above it. The
    // request-call image and its clicker below are split the same way.
    view = Utils.findRequiredView(source, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker' and method 'onSendSmsClicked'");
    target.loginResendsmsClicker = Utils.castView(view, R.id.login_resendsms_clicker, "field 'loginResendsmsClicker'", LinearLayout.class);
    viewLoginResendsmsClicker = view;
    view.setOnClickListener(new SendSmsClickListener(this, target));
    target.loginRequestcall = Utils.findRequiredViewAsType(source, R.id.login_requestcall, "field 'loginRequestcall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker' and method 'onRequestCallClicked'");
    target.loginRequestcallClicker = Utils.castView(view, R.id.login_requestcall_clicker, "field 'loginRequestcallClicker'", LinearLayout.class);
    viewLoginRequestcallClicker = view;
    view.setOnClickListener(new RequestCallClickListener(this, target));
    target.loginCounterPlace = Utils.findRequiredViewAsType(source, R.id.login_counter_place, "field 'loginCounterPlace'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton' and method 'onRegCodeClicked'");
    target.loginEnterRegcodeButton = Utils.castView(view, R.id.login_enter_regcode_button, "field 'loginEnterRegcodeButton'", TextView.class);
    viewLoginEnterRegcodeButton = view;
    view.setOnClickListener(new RegCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.login_main_button, "field 'loginMainButton' and method 'onMainButtonClicked'");
    target.loginMainButton = Utils.castView(view, R.id.login_main_button, "field 'loginMainButton'", TextView.class);
    viewLoginMainButton = view;
    view.setOnClickListener(new MainButtonClickListener(this, target));
    target.loginProgressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'loginProgressbar'", FrameLayout.class);
    // The whole login layout is clickable and is described as handling onLoginHintClicked.
    view = Utils.findRequiredView(source, R.id.login_layout, "field 'loginLayout' and method 'onLoginHintClicked'");
    target.loginLayout = Utils.castView(view, R.id.login_layout, "field 'loginLayout'", LinearLayout.class);
    viewLoginLayout = view;
    view.setOnClickListener(new LoginHintClickListener(this, target));
    target.loginCountriesList = Utils.findRequiredViewAsType(source, R.id.login_countries_list, "field 'loginCountriesList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_country_select, "field 'loginCountrySelect' and method 'onLoginCountrySelectClicked'");
    target.loginCountrySelect = Utils.castView(view, R.id.login_country_select, "field 'loginCountrySelect'", FrameLayout.class);
    viewLoginCountrySelect = view;
    view.setOnClickListener(new LoginCountrySelectClickListener(this, target));
  }

  @Override
  public void unbind() {
    ActivityLogin target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call hits the guard above.
    this.target = null;

    // Nulling the target's fields lets the activity drop its references to the views of a layout
    // that is being torn down.
    target.loginFlagIcon = null;
    target.loginFlagSelect = null;
    target.loginPhoneCodePrefix = null;
    target.loginPhoneCode = null;
    target.loginPhonePlace = null;
    target.loginNotificationText = null;
    target.loginResendSms = null;
    target.loginCounter = null;
    target.loginResendsmsClicker = null;
    target.loginRequestcall = null;
    target.loginRequestcallClicker = null;
    target.loginCounterPlace = null;
    target.loginEnterRegcodeButton = null;
    target.loginMainButton = null;
    target.loginProgressbar = null;
    target.loginLayout = null;
    target.loginCountriesList = null;
    target.loginCountrySelect = null;

    // Listeners are removed from the stored views so the views no longer hold the listener
    // objects, which were built with this binding and the target.
    viewLoginFlagIcon.setOnClickListener(null);
    viewLoginFlagIcon = null;
    viewLoginFlagSelect.setOnClickListener(null);
    viewLoginFlagSelect = null;
    viewLoginResendsmsClicker.setOnClickListener(null);
    viewLoginResendsmsClicker = null;
    viewLoginRequestcallClicker.setOnClickListener(null);
    viewLoginRequestcallClicker = null;
    viewLoginEnterRegcodeButton.setOnClickListener(null);
    viewLoginEnterRegcodeButton = null;
    viewLoginMainButton.setOnClickListener(null);
    viewLoginMainButton = null;
    viewLoginLayout.setOnClickListener(null);
    viewLoginLayout = null;
    viewLoginCountrySelect.setOnClickListener(null);
    viewLoginCountrySelect = null;
  }
}
