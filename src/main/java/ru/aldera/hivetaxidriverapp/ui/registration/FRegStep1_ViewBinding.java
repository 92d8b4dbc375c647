/*
 * Connects FRegStep1's annotated fields to views in the inflated layout and attaches click
 * listeners to the date field and the send button, then undoes all of it in unbind. Each lookup is
 * required, so a missing or wrongly typed view fails at bind time with the description string
 * naming the field.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FRegStep1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FRegStep1 target;

  private View calendarView;
  private View sendButtonView;

  public FRegStep1_ViewBinding(final FRegStep1 target, View source) {
    this.target = target;

    View view;
    target.vLastName = Utils.findRequiredViewAsType(source, R.id.reg_last_name, "field 'vLastName'", EditText.class);
    target.vFirstName = Utils.findRequiredViewAsType(source, R.id.reg_first_name, "field 'vFirstName'", EditText.class);
    target.vMiddleName = Utils.findRequiredViewAsType(source, R.id.reg_middle_name, "field 'vMiddleName'", EditText.class);
    target.vGender = Utils.findRequiredViewAsType(source, R.id.reg_radio_group, "field 'vGender'", RadioGroup.class);
    // The date field is looked up once and kept as calendarView so unbind can remove its click
    // listener later.
    view = Utils.findRequiredView(source, R.id.reg_calendar, "field 'vCalendar' and method 'onBB'");
    target.vCalendar = Utils.castView(view, R.id.reg_calendar, "field 'vCalendar'", EditText.class);
    calendarView = view;
    calendarView.setOnClickListener(new RegStep1OnBbClickListener(this, target));
    target.vRegResidence = Utils.findRequiredViewAsType(source, R.id.reg_residence, "field 'vRegResidence'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_step_one_button, "field 'vSendButton' and method 'sendStepOne'");
    target.vSendButton = Utils.castView(view, R.id.send_step_one_button, "field 'vSendButton'", Button.class);
    sendButtonView = view;
    sendButtonView.setOnClickListener(new RegStep1SendStepOneClickListener(this, target));
    target.vScroll = Utils.findRequiredViewAsType(source, R.id.step_one_scroll, "field 'vScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FRegStep1 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLastName = null;
    target.vFirstName = null;
    target.vMiddleName = null;
    target.vGender = null;
    target.vCalendar = null;
    target.vRegResidence = null;
    target.vSendButton = null;
    target.vScroll = null;

    // Detaching the listeners stops the views from keeping references to this binding and its
    // fragment.
    calendarView.setOnClickListener(null);
    calendarView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
