/*
 * Connects the page's empty-text label to its layout id and clears it on unbind, which throws if
 * run twice.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FPageFragmentSwipe_ViewBinding implements Unbinder {
  private FPageFragmentSwipe target;

  @UiThread
  public FPageFragmentSwipe_ViewBinding(FPageFragmentSwipe target, View source) {
    this.target = target;

    target.emptyListInfo = Utils.findRequiredViewAsType(source, R.id.empty_list_info, "field 'emptyListInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    FPageFragmentSwipe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind hit the check above.
    this.target = null;

    target.emptyListInfo = null;
  }
}
