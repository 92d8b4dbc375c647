/*
 * Binds FStandSelect's list container and back icon, and makes the back icon call onBack through a
 * click listener kept in backView. unbind may run once: it throws if the target is already
 * cleared, then nulls both fragment fields and detaches the listener.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FStandSelect_ViewBinding implements Unbinder {
  private FStandSelect target;

  private View backView;

  public FStandSelect_ViewBinding(final FStandSelect target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped id throws here, with the quoted name in the message.
    view = Utils.findRequiredView(source, R.id.ss_list, "field 'vList'");
    target.vList = Utils.castView(view, R.id.ss_list, "field 'vList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stand_select_back, "field 'vBack' and method 'onBack'");
    target.vBack = Utils.castView(view, R.id.stand_select_back, "field 'vBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind() {
    FStandSelect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vList = null;
    target.vBack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
