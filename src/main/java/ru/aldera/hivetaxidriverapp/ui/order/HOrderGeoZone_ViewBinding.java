/*
 * Fills the five text views of an HOrderGeoZone from a root view and clears them again in unbind.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class HOrderGeoZone_ViewBinding implements Unbinder {
  private HOrderGeoZone target;

  public HOrderGeoZone_ViewBinding(HOrderGeoZone target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the quoted field if the id is absent
    // from source or the view is not a TextView.
    target.gzhText = Utils.findRequiredViewAsType(source, R.id.gzh_text, "field 'gzhText'", TextView.class);
    target.gzhDistName = Utils.findRequiredViewAsType(source, R.id.gzh_dist_name, "field 'gzhDistName'", TextView.class);
    target.gzhDistValue = Utils.findRequiredViewAsType(source, R.id.gzh_dist_value, "field 'gzhDistValue'", TextView.class);
    target.gzhTimeName = Utils.findRequiredViewAsType(source, R.id.gzh_time_name, "field 'gzhTimeName'", TextView.class);
    target.gzhTimeValue = Utils.findRequiredViewAsType(source, R.id.gzh_time_value, "field 'gzhTimeValue'", TextView.class);
  }

  @Override public void unbind() {
    // The local copy lets this.target be set to null first, so a second unbind sees null and
    // throws instead of clearing twice.
    HOrderGeoZone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gzhText = null;
    target.gzhDistName = null;
    target.gzhDistValue = null;
    target.gzhTimeName = null;
    target.gzhTimeValue = null;
  }
}
