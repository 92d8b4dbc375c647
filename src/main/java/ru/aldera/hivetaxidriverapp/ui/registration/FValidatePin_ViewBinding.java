/*
 * Binds FValidatePin to its layout. It fills pinValue and routes clicks on the back view to
 * onPinBask. unbind clears both, and it may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FValidatePin_ViewBinding implements Unbinder {
  private FValidatePin target;

  private View pinBackView;

  public FValidatePin_ViewBinding(final FValidatePin target, View source) {
    this.target = target;

    View view;
    target.pinValue = Utils.findRequiredViewAsType(source, R.id.pin_value, "field 'pinValue'", EditText.class);
    view = Utils.findRequiredView(source, R.id.validate_pin_bask, "method 'onPinBask'");
    pinBackView = view;
    // The listener gets both this binding and the fragment. unbind removes it, which drops those
    // references from the view.
    view.setOnClickListener(new PinBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    FValidatePin target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinValue = null;

    pinBackView.setOnClickListener(null);
    pinBackView = null;
  }
}
