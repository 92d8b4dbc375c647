/*
 * Binds FNewVersion's two text views and its close and open-market buttons from the source view,
 * routing clicks to the fragment. unbind() clears the fragment fields and listeners and throws if
 * called twice.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FNewVersion_ViewBinding implements Unbinder {
  private FNewVersion target;

  /**
   * Held only so unbind() can detach the close listener.
   */
  private View closeView;

  private View openMarketView;

  public FNewVersion_ViewBinding(final FNewVersion target, View source) {
    this.target = target;

    View view;
    target.alarmNewversionVersion = Utils.findRequiredViewAsType(source, R.id.alarm_newversion_version, "field 'alarmNewversionVersion'", TextView.class);
    // This is the only place forceUpdateText gets assigned, as the fragment does not annotate it.
    target.forceUpdateText = Utils.findRequiredViewAsType(source, R.id.alarm_newversion_force_update, "field 'forceUpdateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.alarm_newversion_close, "method 'onNewversionCloseClicked'");
    closeView = view;
    view.setOnClickListener(new NewVersionCloseClick(this, target));
    view = Utils.findRequiredView(source, R.id.alarm_newversion_openmarket, "method 'onNewversionOpenmarketClicked'");
    openMarketView = view;
    view.setOnClickListener(new NewVersionOpenMarketClick(this, target));
  }

  @Override
  public void unbind() {
    FNewVersion target = this.target;
    // Nulling target on the next line makes any second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alarmNewversionVersion = null;
    target.forceUpdateText = null;

    closeView.setOnClickListener(null);
    closeView = null;
    openMarketView.setOnClickListener(null);
    openMarketView = null;
  }
}
