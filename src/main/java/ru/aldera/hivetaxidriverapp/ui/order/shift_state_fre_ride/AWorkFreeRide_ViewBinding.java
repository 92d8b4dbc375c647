/*
 * ButterKnife binding for AWorkFreeRide. The constructor finds the back button and title inside
 * the given view, throwing if either is missing, and wires the button to aaaBack through a
 * debouncing click listener. unbind clears those fields and the listener, and it may run only once
 * because a second call throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class AWorkFreeRide_ViewBinding implements Unbinder {
  private AWorkFreeRide target;

  private View backButtonView;

  public AWorkFreeRide_ViewBinding(final AWorkFreeRide target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.aaa_toolbar_back_button, "field 'imageView' and method 'aaaBack'");
    target.imageView = Utils.castView(view, R.id.aaa_toolbar_back_button, "field 'imageView'", ImageView.class);
    // Kept so unbind can remove the click listener later.
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aaaBack();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.aaa_toolbar_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    AWorkFreeRide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.title = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
