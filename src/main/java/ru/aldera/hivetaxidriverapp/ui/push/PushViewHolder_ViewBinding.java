/*
 * Connects a PushViewHolder to the views of its row: the constructor looks up each required id in
 * source, stores the views in the holder's fields and routes cont_view clicks to onContView
 * through a PushContViewClickListener. unbind reverses this by clearing the fields and the
 * listener, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class PushViewHolder_ViewBinding implements Unbinder {
  private PushViewHolder target;

  /**
   * Kept so unbind can remove the click listener after target.contView has been cleared.
   */
  private View contViewRef;

  public PushViewHolder_ViewBinding(final PushViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onContView'");
    target.contView = Utils.castView(view, R.id.cont_view, "field 'contView'", LinearLayout.class);
    contViewRef = view;
    view.setOnClickListener(new PushContViewClickListener(this, target));
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    PushViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contView = null;
    target.time = null;
    target.okButton = null;
    target.title = null;
    target.message = null;

    contViewRef.setOnClickListener(null);
    contViewRef = null;
  }
}
