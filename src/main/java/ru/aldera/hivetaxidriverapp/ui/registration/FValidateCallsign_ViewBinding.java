/*
 * Binds FValidateCallsign to its layout. It fills four view fields and routes clicks on the send
 * button to the fragment's send handler. unbind clears those fields and the listener, and it may
 * run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FValidateCallsign_ViewBinding implements Unbinder {
  private FValidateCallsign target;

  private View sendFvPinView;

  public FValidateCallsign_ViewBinding(final FValidateCallsign target, View source) {
    this.target = target;

    View view;
    target.callsignValue = Utils.findRequiredViewAsType(source, R.id.callSignValueTextView, "field 'callsignValue'", EditText.class);
    target.brandAndModel = Utils.findRequiredViewAsType(source, R.id.fvc_brand_name_and_model_name, "field 'brandAndModel'", TextView.class);
    target.colorNameCar = Utils.findRequiredViewAsType(source, R.id.fvc_color_name, "field 'colorNameCar'", TextView.class);
    target.regnumValue = Utils.findRequiredViewAsType(source, R.id.fvc_regnum_value, "field 'regnumValue'", TextView.class);
    // The send button is bound for its click method only. The fragment has no field for it, so
    // only this binding keeps a reference, which unbind needs.
    view = Utils.findRequiredView(source, R.id.send_fv_pin, "method 'sendFvPin'");
    sendFvPinView = view;
    view.setOnClickListener(new SendFvPinClickListener(this, target));
  }

  @Override
  public void unbind() {
    FValidateCallsign target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callsignValue = null;
    target.brandAndModel = null;
    target.colorNameCar = null;
    target.regnumValue = null;

    sendFvPinView.setOnClickListener(null);
    sendFvPinView = null;
  }
}
