/*
 * Connects an FOrdersTabs target to the widgets of an inflated layout. The constructor looks up
 * each required view by id and stores it in the target's fields and arrays, cast where a type is
 * given. It also installs debounced click listeners that forward to the target's handler methods.
 * The ten View fields of this class keep the clicked views so unbind can detach their listeners.
 * The expected sequence is one construction with the layout's root view, then a single unbind; a
 * second unbind throws IllegalStateException because the target reference is already cleared.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FOrdersTabs_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private FOrdersTabs target;

  /**
   * Each View field of this class keeps a view that got a click listener in the constructor, so
   * unbind can set that listener back to null; nothing else reads them.
   */
  private View buttonDriverOfflineView;

  private View popupCloseButtonView;

  private View exitIconView;

  private View tariffButtonView;

  private View balanceButtonView;

  private View taximeterButtonView;

  private View optionButtonView;

  private View tab1View;

  private View tab2View;

  private View tab3View;

  /**
   * Every lookup is required: if an id is absent from source, Utils fails with the given
   * description naming the field or method, so the layout and the target's fields must change
   * together. The anonymous listeners capture the final target parameter, which keeps the target
   * reachable from these views until unbind removes them.
   */
  public FOrdersTabs_ViewBinding(final FOrdersTabs target, View source) {
    this.target = target;

    View view;
    // findRequiredView returns a plain View, while findRequiredViewAsType also casts to the given
    // class and fails if the widget in the layout is of another type.
    target.standPlacement = Utils.findRequiredView(source, R.id.orderTabs4LinearLayout, "field 'standPlacement'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.orders_tabs_viewpager, "field 'mViewPager'", ViewPager.class);
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.order_tabs_toolbar, "field 'vToolbar'", ToolbarV1.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.radar_switcher, "field 'switcher'", DefSwitch.class);
    target.radarHeader = Utils.findRequiredViewAsType(source, R.id.radar_header, "field 'radarHeader'", LinearLayout.class);
    target.radarTextStatysInfo = Utils.findRequiredViewAsType(source, R.id.radar_text_statys_info, "field 'radarTextStatysInfo'", TextView.class);
    target.radarCostStatysInfo = Utils.findRequiredViewAsType(source, R.id.radar_cost_statys_info, "field 'radarCostStatysInfo'", TextView.class);
    target.radarKmInfo = Utils.findRequiredViewAsType(source, R.id.radar_km_info, "field 'radarKmInfo'", TextView.class);
    target.radarKm = Utils.findRequiredViewAsType(source, R.id.radar_km, "field 'radarKm'", TextView.class);
    target.radarCurrencyString = Utils.findRequiredViewAsType(source, R.id.radar_currency_string, "field 'radarCurrencyString'", TextView.class);
    target.radarPrefixInfo = Utils.findRequiredView(source, R.id.radar_prefix_info, "field 'radarPrefixInfo'");
    // One lookup serves both the field and the click handler; castView then checks that this same
    // view is a LinearLayout before it is stored.
    view = Utils.findRequiredView(source, R.id.button_driver_offline, "field 'buttonDriverOffline' and method 'setDriverOffline'");
    target.buttonDriverOffline = Utils.castView(view, R.id.button_driver_offline, "field 'buttonDriverOffline'", LinearLayout.class);
    buttonDriverOfflineView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so setDriverOffline runs once for a
    // burst of clicks rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDriverOffline();
      }
    });
    target.vCarModelContainer = Utils.findRequiredViewAsType(source, R.id.carModelContainerTextView, "field 'vCarModelContainer'", TextView.class);
    target.vRegnumContainer = Utils.findRequiredViewAsType(source, R.id.regNumContainerTextView, "field 'vRegnumContainer'", TextView.class);
    target.callsignValue = Utils.findRequiredViewAsType(source, R.id.callSignValueTextView, "field 'callsignValue'", TextView.class);
    target.contCallSign = Utils.findRequiredViewAsType(source, R.id.contCallSignLinearLayout, "field 'contCallSign'", LinearLayout.class);
    target.homePlan = Utils.findRequiredViewAsType(source, R.id.menuPlanTextView, "field 'homePlan'", TextView.class);
    target.fhCountOrders = Utils.findRequiredViewAsType(source, R.id.menuCountOrdersTextView, "field 'fhCountOrders'", TextView.class);
    target.fhTime = Utils.findRequiredViewAsType(source, R.id.menuTimeTextView, "field 'fhTime'", TextView.class);
    target.homeValueFinance = Utils.findRequiredViewAsType(source, R.id.financeTextView, "field 'homeValueFinance'", TextView.class);
    target.homeValueOption = Utils.findRequiredViewAsType(source, R.id.valueOptionsTextView, "field 'homeValueOption'", TextView.class);
    target.vPopup = Utils.findRequiredViewAsType(source, R.id.homepagemod_popup, "field 'vPopup'", LinearLayout.class);
    target.vPopupCar = Utils.findRequiredView(source, R.id.homepagemod_popup_car, "field 'vPopupCar'");
    target.vCarListLayout = Utils.findRequiredViewAsType(source, R.id.homepagemod_car_list, "field 'vCarListLayout'", LinearLayout.class);
    target.vShade = Utils.findRequiredView(source, R.id.homepagemod_shade, "field 'vShade'");
    // From here to the third tab the views are bound for clicks only and get no single field on
    // the target; some of them reappear in the arrays built at the end.
    view = Utils.findRequiredView(source, R.id.homepagemod_button_popup_close, "method 'onWorkButtonClicked'");
    popupCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.icExitImageView, "method 'onIcExitImageView'");
    exitIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIcExitImageView();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTariffConstraintLayout, "method 'onButtonTariffConstraintLayout'");
    tariffButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonTariffConstraintLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonBalanceConstraintLayout, "method 'onButtonBalanceConstraintLayout'");
    balanceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBalanceConstraintLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTaximeterConstraintLayout, "method 'onButtonTaximeterConstraintLayout'");
    taximeterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonTaximeterConstraintLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOptionConstraintLayout, "method 'onButtonOptionConstraintLayout'");
    optionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonOptionConstraintLayout();
      }
    });
    // Only three tabs get click handlers; orderTabs4LinearLayout is bound above as standPlacement
    // without a listener.
    view = Utils.findRequiredView(source, R.id.orderTabs1LinearLayout, "method 'onTab1Clicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTab1Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderTabs2LinearLayout, "method 'onTab2Clicked'");
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTab2Clicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderTabs3LinearLayout, "method 'onTab3Clicked'");
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTab3Clicked();
      }
    });
    // Four indicators and four icons are bound, while tabCont and tabNames hold three entries
    // each, so index 3 is valid only for tabIndictors and tabIcons.
    target.tabIndictors = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.order_tabs_indicator1, "field 'tabIndictors'"), 
        Utils.findRequiredView(source, R.id.order_tabs_indicator2, "field 'tabIndictors'"), 
        Utils.findRequiredView(source, R.id.order_tabs_indicator3, "field 'tabIndictors'"), 
        Utils.findRequiredView(source, R.id.order_tabs_indicator4, "field 'tabIndictors'"));
    // These are the same view instances that received the tab click listeners above, looked up a
    // second time by the same ids.
    target.tabCont = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.orderTabs1LinearLayout, "field 'tabCont'"), 
        Utils.findRequiredView(source, R.id.orderTabs2LinearLayout, "field 'tabCont'"), 
        Utils.findRequiredView(source, R.id.orderTabs3LinearLayout, "field 'tabCont'"));
    // Entry order is option, taximeter, tariff, call sign, car info, which differs from the order
    // in which listeners were attached, so index 0 is the option button. The first three entries
    // are the same views that carry click listeners.
    target.disabledView = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.buttonOptionConstraintLayout, "field 'disabledView'"), 
        Utils.findRequiredView(source, R.id.buttonTaximeterConstraintLayout, "field 'disabledView'"), 
        Utils.findRequiredView(source, R.id.buttonTariffConstraintLayout, "field 'disabledView'"), 
        Utils.findRequiredView(source, R.id.callSignInfoContLinearLayout, "field 'disabledView'"), 
        Utils.findRequiredView(source, R.id.carInfoContLinearLayout, "field 'disabledView'"));
    target.tabNames = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.order_tabs_name1, "field 'tabNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.order_tabs_name2, "field 'tabNames'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.order_tabs_name3, "field 'tabNames'", TextView.class));
    target.tabIcons = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name1, "field 'tabIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name2, "field 'tabIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name3, "field 'tabIcons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.order_tabs_icon_name4, "field 'tabIcons'", ImageView.class));
  }

  /**
   * Reverses the constructor: nulls every view field and array on the target, then detaches and
   * drops the ten listener views so that neither the target nor the views keeps the other
   * reachable.
   */
  @Override
  public void unbind() {
    FOrdersTabs target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step so that any later call hits the null check above and throws.
    this.target = null;

    target.standPlacement = null;
    target.mViewPager = null;
    target.vToolbar = null;
    target.switcher = null;
    target.radarHeader = null;
    target.radarTextStatysInfo = null;
    target.radarCostStatysInfo = null;
    target.radarKmInfo = null;
    target.radarKm = null;
    target.radarCurrencyString = null;
    target.radarPrefixInfo = null;
    target.buttonDriverOffline = null;
    target.vCarModelContainer = null;
    target.vRegnumContainer = null;
    target.callsignValue = null;
    target.contCallSign = null;
    target.homePlan = null;
    target.fhCountOrders = null;
    target.fhTime = null;
    target.homeValueFinance = null;
    target.homeValueOption = null;
    target.vPopup = null;
    target.vPopupCar = null;
    target.vCarListLayout = null;
    target.vShade = null;
    target.tabIndictors = null;
    target.tabCont = null;
    target.disabledView = null;
    target.tabNames = null;
    target.tabIcons = null;

    // Removing each listener releases the target it captured; the stored view must still be
    // non-null when setOnClickListener is called, which is why each view is dropped only after its
    // listener.
    buttonDriverOfflineView.setOnClickListener(null);
    buttonDriverOfflineView = null;
    popupCloseButtonView.setOnClickListener(null);
    popupCloseButtonView = null;
    exitIconView.setOnClickListener(null);
    exitIconView = null;
    tariffButtonView.setOnClickListener(null);
    tariffButtonView = null;
    balanceButtonView.setOnClickListener(null);
    balanceButtonView = null;
    taximeterButtonView.setOnClickListener(null);
    taximeterButtonView = null;
    optionButtonView.setOnClickListener(null);
    optionButtonView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
