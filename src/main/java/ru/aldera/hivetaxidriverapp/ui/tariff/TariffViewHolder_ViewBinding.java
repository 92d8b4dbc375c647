/*
 * Binds a TariffViewHolder's text fields and separator to views in its item layout, and makes a
 * debounced tap on cont_view call onView. unbind clears all six fields and the listener exactly
 * once; calling it again throws IllegalStateException.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class TariffViewHolder_ViewBinding implements Unbinder {
  private TariffViewHolder target;

  private View contView;

  public TariffViewHolder_ViewBinding(final TariffViewHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.descriptionInfo = Utils.findRequiredViewAsType(source, R.id.description_info, "field 'descriptionInfo'", TextView.class);
    // listSeparator is bound as a plain View with no type cast, unlike the TextView fields around
    // it.
    target.listSeparator = Utils.findRequiredView(source, R.id.list_separator, "field 'listSeparator'");
    target.isNameDef = Utils.findRequiredViewAsType(source, R.id.is_name_def, "field 'isNameDef'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // cont_view is only a click source, not a field of the holder, so it is kept in contView just
    // so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cont_view, "method 'onView'");
    contView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView();
      }
    });
  }

  @Override
  public void unbind() {
    TariffViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.cost = null;
    target.descriptionInfo = null;
    target.listSeparator = null;
    target.isNameDef = null;
    target.description = null;

    contView.setOnClickListener(null);
    contView = null;
  }
}
