/*
 * Wires the fragment to its layout. The constructor looks up the required list container and exit
 * row, throwing if either is missing, and routes debounced clicks on the exit row to
 * onExitLinearLayout. unbind reverses this once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class BlockObjectInfoFragment_ViewBinding implements Unbinder {
  private BlockObjectInfoFragment target;

  private View exitLinearLayoutView;

  public BlockObjectInfoFragment_ViewBinding(final BlockObjectInfoFragment target, View source) {
    this.target = target;

    View view;
    target.blockListLinearLayout = Utils.findRequiredViewAsType(source, R.id.blockListLinearLayout, "field 'blockListLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exitLinearLayout, "method 'onExitLinearLayout'");
    exitLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitLinearLayout();
      }
    });
  }

  @Override
  public void unbind() {
    BlockObjectInfoFragment target = this.target;
    // Because target is cleared on the first call, a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blockListLinearLayout = null;

    // Detaching the listener drops the anonymous listener's reference to the fragment.
    exitLinearLayoutView.setOnClickListener(null);
    exitLinearLayoutView = null;
  }
}
