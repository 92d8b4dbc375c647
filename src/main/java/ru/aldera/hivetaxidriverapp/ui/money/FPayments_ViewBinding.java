/*
 * Binds the list view and toolbar of FPayments from the inflated layout by id. Lookup fails with a
 * message naming the field when a view is missing or has the wrong type. unbind clears both fields
 * again.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FPayments_ViewBinding implements Unbinder {
  private FPayments target;

  public FPayments_ViewBinding(FPayments target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.payments_list_view, "field 'listView'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.fphome_toolbar, "field 'toolbar'", ToolbarV1.class);
  }

  @Override
  public void unbind() {
    FPayments target = this.target;
    // The target is nulled before its fields are cleared, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.toolbar = null;
  }
}
