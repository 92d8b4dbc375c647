/*
 * Fills V3HOrderOption's three fields from a row view and nulls them on unbind. No listeners are
 * set, so unbind only clears references, and it throws if called twice.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3HOrderOption_ViewBinding implements Unbinder {
  private V3HOrderOption target;

  public V3HOrderOption_ViewBinding(V3HOrderOption target, View source) {
    this.target = target;

    // Throws if owf_name, owf_value or owf_icon is missing from the row or has the wrong type.
    target.owfName = Utils.findRequiredViewAsType(source, R.id.owf_name, "field 'owfName'", TextView.class);
    target.owfNameValue = Utils.findRequiredViewAsType(source, R.id.owf_value, "field 'owfNameValue'", TextView.class);
    target.owfIcon = Utils.findRequiredViewAsType(source, R.id.owf_icon, "field 'owfIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    V3HOrderOption target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.owfName = null;
    target.owfNameValue = null;
    target.owfIcon = null;
  }
}
