/*
 * Binds the option list view and the filter field to FRegListData, failing if either id is missing
 * from the layout. unbind nulls both fields and throws if the binding was already cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FRegListData_ViewBinding implements Unbinder {
  private FRegListData target;

  public FRegListData_ViewBinding(FRegListData target, View source) {
    this.target = target;

    target.regListSearch = Utils.findRequiredViewAsType(source, R.id.reg_list_search, "field 'regListSearch'", ListView.class);
    target.regEditFilter = Utils.findRequiredViewAsType(source, R.id.reg_edit_filter, "field 'regEditFilter'", EditText.class);
  }

  @Override
  public void unbind() {
    FRegListData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail.
    this.target = null;

    target.regListSearch = null;
    target.regEditFilter = null;
  }
}
