/*
 * Wires the support fragment's close view to a debounced listener that calls the fragment's close
 * handler, and unbind detaches it and clears the view reference. target is nulled on the first
 * unbind, so a second unbind throws.
 */
package ru.aldera.hivetaxidriverapp.ui.support;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  private View closeView;

  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.supportCloseVebWiew, "method 'supportCloseVebWiew'");
    closeView = view;
    view.setOnClickListener(new CloseClickListener(this, target));
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
