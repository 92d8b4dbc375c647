/*
 * Binds the options list container and the toolbar into FOptions. unbind() nulls both fields and
 * throws if called a second time.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOptions_ViewBinding implements Unbinder {
  private FOptions target;

  public FOptions_ViewBinding(FOptions target, View source) {
    this.target = target;

    target.optionsList = Utils.findRequiredViewAsType(source, R.id.options_list, "field 'optionsList'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.options_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FOptions target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionsList = null;
    target.toolbar = null;
  }
}
