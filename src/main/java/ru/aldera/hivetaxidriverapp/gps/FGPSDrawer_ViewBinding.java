/*
 * Binds the fragment's fields to views in the inflated layout and wires the log button's click to
 * onLogGps; unbind reverses this. Each lookup requires the view to exist with the expected type,
 * and fails with a message naming the field otherwise. The log button is looked up once and serves
 * as both field and click target. It is kept in clickView so unbind can remove its listener.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FGPSDrawer_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private FGPSDrawer target;

  private View clickView;

  public FGPSDrawer_ViewBinding(final FGPSDrawer target, View source) {
    this.target = target;

    View view;
    target.timeCurrent = Utils.findRequiredViewAsType(source, R.id.fg_time, "field 'timeCurrent'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fg_title, "field 'title'", TextView.class);
    target.icStatusGps = Utils.findRequiredViewAsType(source, R.id.fg_ic_status_gps, "field 'icStatusGps'", ImageView.class);
    target.gpsRadioGroup = Utils.findRequiredViewAsType(source, R.id.fg_gps_radio_group, "field 'gpsRadioGroup'", RadioGroup.class);
    // Found as a plain View first and then cast, because the same view also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.fg_log_gps, "field 'radioButtonEnabledLogGps' and method 'onLogGps'");
    target.radioButtonEnabledLogGps = Utils.castView(view, R.id.fg_log_gps, "field 'radioButtonEnabledLogGps'", RadioButton.class);
    clickView = view;
    // The listener drops clicks that come too quickly and calls target.onLogGps.
    clickView.setOnClickListener(new LogGpsClickListener(this, target));
    target.timeGps = Utils.findRequiredViewAsType(source, R.id.fg_get_time_gps, "field 'timeGps'", TextView.class);
    target.valueLat = Utils.findRequiredViewAsType(source, R.id.fg_lat, "field 'valueLat'", TextView.class);
    target.valueLon = Utils.findRequiredViewAsType(source, R.id.fg_lon, "field 'valueLon'", TextView.class);
    target.valueAccur = Utils.findRequiredViewAsType(source, R.id.fg_accur, "field 'valueAccur'", TextView.class);
    target.valueSpeed = Utils.findRequiredViewAsType(source, R.id.fg_speed, "field 'valueSpeed'", TextView.class);
    target.timeStartGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_time_start_gps, "field 'timeStartGps'", TextView.class);
    target.timeToServerGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_time_server_gps, "field 'timeToServerGps'", TextView.class);
    target.errAllCount = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_count, "field 'errAllCount'", TextView.class);
    target.errTipeCountGps = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_current_gps, "field 'errTipeCountGps'", TextView.class);
    target.errTipeCountGoogle = Utils.findRequiredViewAsType(source, R.id.fg_monitor_timeout_current_google, "field 'errTipeCountGoogle'", TextView.class);
  }

  @Override
  public void unbind() {
    FGPSDrawer target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree; code that reads them
    // after unbinding gets null.
    target.timeCurrent = null;
    target.title = null;
    target.icStatusGps = null;
    target.gpsRadioGroup = null;
    target.radioButtonEnabledLogGps = null;
    target.timeGps = null;
    target.valueLat = null;
    target.valueLon = null;
    target.valueAccur = null;
    target.valueSpeed = null;
    target.timeStartGps = null;
    target.timeToServerGps = null;
    target.errAllCount = null;
    target.errTipeCountGps = null;
    target.errTipeCountGoogle = null;

    // Removes the click listener so the button no longer refers to the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
