/*
 * Binds the offer popup's fields to its layout and connects its two click targets. Each lookup is
 * required, so a missing id throws an exception that names the field or method. Clicks go through
 * a debouncing listener to onContBody or hidePopup. unbind clears the fields and listeners and may
 * run only once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FExtraOrderOfferPopup_ViewBinding implements Unbinder {
  private FExtraOrderOfferPopup target;

  private View contBodyView;

  private View feooBodyView;

  public FExtraOrderOfferPopup_ViewBinding(final FExtraOrderOfferPopup target, View source) {
    this.target = target;

    View view;
    target.ioConfirmProgressbar = Utils.findRequiredViewAsType(source, R.id.io_confirm_progressbar, "field 'ioConfirmProgressbar'", ProgressBar.class);
    // cont_body is both a field and a click target, so the same view is stored on the fragment and
    // also kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.cont_body, "field 'contBody' and method 'onContBody'");
    target.contBody = view;
    contBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContBody();
      }
    });
    target.ioAddrTitle = Utils.findRequiredViewAsType(source, R.id.io_addr_title, "field 'ioAddrTitle'", TextView.class);
    target.trackDistance = Utils.findRequiredViewAsType(source, R.id.track_distance, "field 'trackDistance'", TextView.class);
    target.contDistRoute = Utils.findRequiredViewAsType(source, R.id.cont_dist_route, "field 'contDistRoute'", LinearLayout.class);
    target.ioDistanceToStart = Utils.findRequiredViewAsType(source, R.id.io_distance_to_start, "field 'ioDistanceToStart'", TextView.class);
    target.ioFareShortName = Utils.findRequiredViewAsType(source, R.id.feo_popup_fare_short_name, "field 'ioFareShortName'", TextView.class);
    // feoo_body has no field on the fragment; only this binder keeps it, so that its listener can
    // be detached later.
    view = Utils.findRequiredView(source, R.id.feoo_body, "method 'hidePopup'");
    feooBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hidePopup();
      }
    });
  }

  @Override
  public void unbind() {
    FExtraOrderOfferPopup target = this.target;
    // Clearing target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ioConfirmProgressbar = null;
    target.contBody = null;
    target.ioAddrTitle = null;
    target.trackDistance = null;
    target.contDistRoute = null;
    target.ioDistanceToStart = null;
    target.ioFareShortName = null;

    // Listeners are removed so the views no longer call into the fragment after unbinding.
    contBodyView.setOnClickListener(null);
    contBodyView = null;
    feooBodyView.setOnClickListener(null);
    feooBodyView = null;
  }
}
