/*
 * Connects a SwipeViewHolder to its row views: the constructor finds each required id in source,
 * including the container, behind views and remove button, stores them in the holder and routes
 * cont_view clicks to onContView through a SwipeContViewClickListener. unbind clears every field
 * and that listener, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class SwipeViewHolder_ViewBinding implements Unbinder {
  private SwipeViewHolder target;

  /**
   * Kept so unbind can detach the click listener after target.contView has been cleared.
   */
  private View contViewRef;

  public SwipeViewHolder_ViewBinding(final SwipeViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the row or holds another view type, so the
    // layout must contain all of them.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mBehindViews = Utils.findRequiredViewAsType(source, R.id.behind_views, "field 'mBehindViews'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cont_view, "field 'contView' and method 'onContView'");
    target.contView = Utils.castView(view, R.id.cont_view, "field 'contView'", LinearLayout.class);
    contViewRef = view;
    view.setOnClickListener(new SwipeContViewClickListener(this, target));
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.okButton = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButton'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.buttonRemove = Utils.findRequiredViewAsType(source, R.id.button1, "field 'buttonRemove'", TextView.class);
  }

  @Override
  public void unbind() {
    SwipeViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mBehindViews = null;
    target.contView = null;
    target.time = null;
    target.okButton = null;
    target.title = null;
    target.message = null;
    target.buttonRemove = null;

    contViewRef.setOnClickListener(null);
    contViewRef = null;
  }
}
