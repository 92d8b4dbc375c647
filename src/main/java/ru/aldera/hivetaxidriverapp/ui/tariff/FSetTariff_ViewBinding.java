/*
 * Binds an FSetTariff's toolbar, tariff list, info text and close text to views found in the
 * source layout, and makes a debounced tap on the close text call onTriffClose. unbind undoes this
 * once: it nulls every assigned field and detaches the listener, and a second call throws
 * IllegalStateException because target is already null.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FSetTariff_ViewBinding implements Unbinder {
  private FSetTariff target;

  private View closeView;

  public FSetTariff_ViewBinding(final FSetTariff target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.support_toolbar, "field 'toolbar'", ToolbarV1.class);
    target.tariffList = Utils.findRequiredViewAsType(source, R.id.my_tariff_list, "field 'tariffList'", RecyclerView.class);
    target.setTariffInfo = Utils.findRequiredViewAsType(source, R.id.set_tariff_info, "field 'setTariffInfo'", TextView.class);
    // The close view is looked up once and serves both as the tariffClose field and as the click
    // source, so it is also kept in closeView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.set_tariff_close, "field 'tariffClose' and method 'onTriffClose'");
    target.tariffClose = Utils.castView(view, R.id.set_tariff_close, "field 'tariffClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTriffClose();
      }
    });
  }

  @Override
  public void unbind() {
    FSetTariff target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tariffList = null;
    target.setTariffInfo = null;
    target.tariffClose = null;

    // Removing the listener drops the anonymous class's reference to the target, so the fragment
    // is not held by the view after unbinding.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
