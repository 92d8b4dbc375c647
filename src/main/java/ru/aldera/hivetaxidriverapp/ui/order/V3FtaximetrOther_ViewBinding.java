/*
 * Connects V3FtaximetrOther's six annotated view fields to the layout and routes clicks on eight
 * views to its handler methods, each through a debouncing listener. Each clickable view is also
 * kept in a field here, so unbind can remove its listener. unbind nulls the target's fields,
 * detaches every listener and drops these references, and the binder can be unbound only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

public class V3FtaximetrOther_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees null and throws.
   */
  private V3FtaximetrOther target;

  /**
   * These eight fields hold clickable views only so unbind can detach their listeners; the target
   * never reads them.
   */
  private View addPointView;

  private View showTaximeterView;

  private View finishTaximeterView;

  private View exemptTaximeterView;

  private View showOrderInfoView;

  private View menuView;

  private View showNaviView;

  private View addAddressView;

  public V3FtaximetrOther_ViewBinding(final V3FtaximetrOther target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout lacking any of these ids fails when bound.
    target.icAddAddress = Utils.findRequiredViewAsType(source, R.id.ic_add_address, "field 'icAddAddress'", ImageView.class);
    target.addAddressValue = Utils.findRequiredViewAsType(source, R.id.ic_add_address_value, "field 'addAddressValue'", TextView.class);
    target.exemptTaximeter = Utils.findRequiredViewAsType(source, R.id.t_other_exempt_taximeter_text, "field 'exemptTaximeter'", TextView.class);
    target.exemptTaximeterBlok = Utils.findRequiredViewAsType(source, R.id.t_other_exempt_taximeter_text_blok, "field 'exemptTaximeterBlok'", TextView.class);
    target.imageOtherLamp = Utils.findRequiredViewAsType(source, R.id.ic_image_other_lamp, "field 'imageOtherLamp'", ImageView.class);
    target.contNameDisallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'contNameDisallowContractor'", LinearLayout.class);
    // From here, each block finds a view, keeps it in its field, and sets a listener that calls
    // exactly one target method.
    view = Utils.findRequiredView(source, R.id.t_other_add_point, "method 'onAddPoint'");
    addPointView = view;
    // The debouncing listener drops further clicks that arrive before the main thread has run
    // again after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_show_taximeter, "method 'onShowTaximeter'");
    showTaximeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowTaximeter();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_finish_taximeter, "method 'onFinishClicked'");
    finishTaximeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_exempt_taximeter, "method 'onExemptClicked'");
    exemptTaximeterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExemptClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_show_order_info, "method 'onShowOrderWorkInfo'");
    showOrderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowOrderWorkInfo();
      }
    });
    // The menu icon calls onBaskMenu, the same method the fragment uses for back presses and for
    // closing after finish.
    view = Utils.findRequiredView(source, R.id.ic_tt_menu, "method 'onBaskMenu'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBaskMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_show_navi, "method 'onShowNavi'");
    showNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowNavi();
      }
    });
    view = Utils.findRequiredView(source, R.id.t_o_add_adress, "method 'onAddAdress'");
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddAdress();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated call is caught by the
    // IllegalStateException.
    V3FtaximetrOther target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the six view fields, so the target holds no views once unbound.
    target.icAddAddress = null;
    target.addAddressValue = null;
    target.exemptTaximeter = null;
    target.exemptTaximeterBlok = null;
    target.imageOtherLamp = null;
    target.contNameDisallowContractor = null;

    // Removing each listener drops the view's link to the anonymous listener, which references the
    // target.
    addPointView.setOnClickListener(null);
    addPointView = null;
    showTaximeterView.setOnClickListener(null);
    showTaximeterView = null;
    finishTaximeterView.setOnClickListener(null);
    finishTaximeterView = null;
    exemptTaximeterView.setOnClickListener(null);
    exemptTaximeterView = null;
    showOrderInfoView.setOnClickListener(null);
    showOrderInfoView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    showNaviView.setOnClickListener(null);
    showNaviView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
