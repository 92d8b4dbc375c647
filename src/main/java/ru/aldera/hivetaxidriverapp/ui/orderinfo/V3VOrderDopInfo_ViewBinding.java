/*
 * Binds views for V3VOrderDopInfo: the constructor looks up six views inside the given source view
 * and stores them in the target's fields, and unbind clears those fields again. The binder holds
 * the target until unbind, which may be called only once.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3VOrderDopInfo_ViewBinding implements Unbinder {
  private V3VOrderDopInfo target;

  public V3VOrderDopInfo_ViewBinding(V3VOrderDopInfo target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source layout or the view is not
    // of the requested class; the quoted field name goes into that error message.
    target.ioAddrComment = Utils.findRequiredViewAsType(source, R.id.io_addr_comment, "field 'ioAddrComment'", TextView.class);
    target.ioCommentText = Utils.findRequiredViewAsType(source, R.id.io_comment_text, "field 'ioCommentText'", TextView.class);
    target.contIoAddrComment = Utils.findRequiredViewAsType(source, R.id.cont_io_addr_comment, "field 'contIoAddrComment'", LinearLayout.class);
    target.ioComment = Utils.findRequiredViewAsType(source, R.id.io_comment, "field 'ioComment'", LinearLayout.class);
    target.ioOptions = Utils.findRequiredViewAsType(source, R.id.io_options, "field 'ioOptions'", LinearLayout.class);
    target.ioDopText = Utils.findRequiredViewAsType(source, R.id.io_dop_text, "field 'ioDopText'", TextView.class);
  }

  @Override
  public void unbind() {
    V3VOrderDopInfo target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means this binder no longer keeps the target reachable.
    this.target = null;

    // Clearing the fields releases the target's references to the bound views.
    target.ioAddrComment = null;
    target.ioCommentText = null;
    target.contIoAddrComment = null;
    target.ioComment = null;
    target.ioOptions = null;
    target.ioDopText = null;
  }
}
