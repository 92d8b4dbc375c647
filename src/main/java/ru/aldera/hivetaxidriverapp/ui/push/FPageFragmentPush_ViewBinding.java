/*
 * Connects the page's list, empty-text label and progress frame to their layout ids. unbind sets
 * them back to null and throws if called twice.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FPageFragmentPush_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked first, so a second unbind fails at once instead of touching a
   * released fragment.
   */
  private FPageFragmentPush target;

  @UiThread
  public FPageFragmentPush_ViewBinding(FPageFragmentPush target, View source) {
    this.target = target;

    target.pushList = Utils.findRequiredViewAsType(source, R.id.push_list, "field 'pushList'", RecyclerView.class);
    target.emptyListInfo = Utils.findRequiredViewAsType(source, R.id.empty_list_info, "field 'emptyListInfo'", TextView.class);
    target.progressFrame = Utils.findRequiredViewAsType(source, R.id.progress_frame, "field 'progressFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    FPageFragmentPush target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch these views until they are bound again.
    target.pushList = null;
    target.emptyListInfo = null;
    target.progressFrame = null;
  }
}
