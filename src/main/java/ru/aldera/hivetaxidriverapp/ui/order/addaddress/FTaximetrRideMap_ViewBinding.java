/*
 * ButterKnife view binding for FTaximetrRideMap. The constructor finds each required view in the
 * inflated layout and stores it in the fragment's field. It also attaches the debounced click
 * listeners that call clAddress, onReady, onBack and onCancel. unbind reverses this by nulling the
 * fragment's fields and detaching the listeners; a second call throws.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class FTaximetrRideMap_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FTaximetrRideMap target;

  /**
   * Click views are kept so that unbind can detach their listeners.
   */
  private View clearAddressView;

  private View readyView;

  private View backView;

  private View cancelView;

  public FTaximetrRideMap_ViewBinding(final FTaximetrRideMap target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type, so the layout and the fields must match.
    target.meaSearchAddress = Utils.findRequiredViewAsType(source, R.id.mea_search_address, "field 'meaSearchAddress'", EditText.class);
    target.contSearch = Utils.findRequiredViewAsType(source, R.id.cont_search, "field 'contSearch'", LinearLayout.class);
    target.aaAdressValue = Utils.findRequiredViewAsType(source, R.id.aa_adress_value, "field 'aaAdressValue'", TextView.class);
    target.meaAdressList = Utils.findRequiredViewAsType(source, R.id.mea_adress_list, "field 'meaAdressList'", RecyclerView.class);
    // mea_clear_address is both a field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.mea_clear_address, "field 'meaClearAddress' and method 'clAddress'");
    target.meaClearAddress = Utils.castView(view, R.id.mea_clear_address, "field 'meaClearAddress'", ImageView.class);
    clearAddressView = view;
    view.setOnClickListener(new ClearAddressClickListener(this, target));
    target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
    target.setFocus = Utils.findRequiredViewAsType(source, R.id.set_focus, "field 'setFocus'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.aa_button_ready_adress, "method 'onReady'");
    readyView = view;
    view.setOnClickListener(new ReadyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new BackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.aa_button_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(this, target));
  }

  @Override
  public void unbind() {
    FTaximetrRideMap target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so its code must not touch them after onDestroyView.
    target.meaSearchAddress = null;
    target.contSearch = null;
    target.aaAdressValue = null;
    target.meaAdressList = null;
    target.meaClearAddress = null;
    target.icSearch = null;
    target.setFocus = null;

    // Removing the listeners drops their references to this binding and to the fragment.
    clearAddressView.setOnClickListener(null);
    clearAddressView = null;
    readyView.setOnClickListener(null);
    readyView = null;
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
