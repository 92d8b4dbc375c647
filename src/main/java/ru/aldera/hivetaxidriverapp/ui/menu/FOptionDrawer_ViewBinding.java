/*
 * Binds FOptionDrawer's two call icons and their text labels, and wires each icon to a listener
 * built from this binding and the fragment, for onCallClientClicked and onCallDispClicked. unbind
 * clears the four fields and both listeners, and throws IllegalStateException if called again.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FOptionDrawer_ViewBinding implements Unbinder {
  private FOptionDrawer target;

  /**
   * Held only so unbind can detach the click listeners.
   */
  private View callDispView;
  private View callClientView;

  public FOptionDrawer_ViewBinding(final FOptionDrawer target, View source) {
    this.target = target;

    View view;
    // Each icon is both a field and a click target, so it is looked up once with findRequiredView
    // and then cast to ImageView. The message names both uses for the missing-view error.
    view = Utils.findRequiredView(source, R.id.option_call_client_icon, "field 'optionCallClientIcon' and method 'onCallClientClicked'");
    target.optionCallClientIcon = Utils.castView(view, R.id.option_call_client_icon, "field 'optionCallClientIcon'", ImageView.class);
    callClientView = view;
    view.setOnClickListener(new CallClientClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.option_call_disp_icon, "field 'optionCallDispIcon' and method 'onCallDispClicked'");
    target.optionCallDispIcon = Utils.castView(view, R.id.option_call_disp_icon, "field 'optionCallDispIcon'", ImageView.class);
    callDispView = view;
    view.setOnClickListener(new CallDispClickListener(this, target));
    target.optionCallDispText = Utils.findRequiredViewAsType(source, R.id.option_call_disp_text, "field 'optionCallDispText'", TextView.class);
    target.optionCallClientText = Utils.findRequiredViewAsType(source, R.id.option_call_client_text, "field 'optionCallClientText'", TextView.class);
  }

  @Override
  public void unbind() {
    FOptionDrawer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionCallClientIcon = null;
    target.optionCallDispIcon = null;
    target.optionCallDispText = null;
    target.optionCallClientText = null;

    callClientView.setOnClickListener(null);
    callClientView = null;
    callDispView.setOnClickListener(null);
    callDispView = null;
  }
}
