/*
 * Connects the FTaximetrHive fragment to its layout. The constructor looks up the toolbar, the
 * address texts, the ride time, distance and speed texts, the idle controls, the menu panels and
 * the order-cancel container, and assigns them to the fragment's fields. It also attaches
 * debounced click listeners that call the fragment's handlers for delay, menu, idle, release,
 * cancel, route, add-point and details actions. Thirteen views get listeners, and each one is also
 * kept in a field of this class. unbind clears the fragment's fields first, then removes every
 * listener, and may run only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FTaximetrHive_ViewBinding implements Unbinder {
  private FTaximetrHive target;

  /**
   * Each of these thirteen fields holds a view that received a click listener, so unbind can
   * detach it. Seven of them are not fields of the fragment at all: the menu button, close menu,
   * cancel back, cancel ok, details, add point and edit route.
   */
  private View delayView;

  private View menuActionView;

  private View menuCancelView;

  private View releaseOrderPlacementView;

  private View idleButtonView;

  private View menuRelView;

  private View menuButtonView;

  private View closeMenuView;

  private View orderCancelBackView;

  private View orderCancelOkView;

  private View menuDetailsView;

  private View addPointView;

  private View editRouteView;

  /**
   * target is final so the anonymous listeners can capture it and call its handlers directly. The
   * debouncing base class drops clicks that arrive in quick succession.
   */
  public FTaximetrHive_ViewBinding(final FTaximetrHive target, View source) {
    this.target = target;

    View view;
    target.vToolbar = Utils.findRequiredViewAsType(source, R.id.owm_toolbar, "field 'vToolbar'", ToolbarV1.class);
    target.vAddress = Utils.findRequiredViewAsType(source, R.id.owm_address, "field 'vAddress'", TextView.class);
    target.vAddressType = Utils.findRequiredViewAsType(source, R.id.owm_address_type, "field 'vAddressType'", TextView.class);
    // The delay button is a field typed as a plain View, so no cast is needed. The same lookup
    // result goes to the fragment, to delayView, and receives the listener.
    view = Utils.findRequiredView(source, R.id.owm_button_delay, "field 'vDelay' and method 'onDelayClicked'");
    target.vDelay = view;
    delayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelayClicked();
      }
    });
    // The order_cancel container is bound here. Its order_cancel_back and order_cancel_ok buttons
    // are bound further down as click targets only.
    target.vMenu = Utils.findRequiredView(source, R.id.owm_menu, "field 'vMenu'");
    target.vOrderCancel = Utils.findRequiredViewAsType(source, R.id.order_cancel, "field 'vOrderCancel'", FrameLayout.class);
    // Where the field is a TextView, castView checks the found view's class and throws, naming the
    // field, before the listener is attached.
    view = Utils.findRequiredView(source, R.id.owm_menu_action, "field 'vMenuActionButton' and method 'onActionClicked'");
    target.vMenuActionButton = Utils.castView(view, R.id.owm_menu_action, "field 'vMenuActionButton'", TextView.class);
    menuActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton' and method 'onCancelOrderClicked'");
    target.vMenuCancelButton = Utils.castView(view, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton'", TextView.class);
    menuCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelOrderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.owm_rel_placement, "field 'vReleaseOrderPlacement' and method 'onReleaseOrderClicked'");
    target.vReleaseOrderPlacement = view;
    releaseOrderPlacementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReleaseOrderClicked();
      }
    });
    // The release address and the three ride texts are display-only: they are looked up and typed,
    // with no listener.
    target.vReleaseOrderAddress = Utils.findRequiredViewAsType(source, R.id.owm_rel_adress_start, "field 'vReleaseOrderAddress'", TextView.class);
    target.vRideTime = Utils.findRequiredViewAsType(source, R.id.owm_ride_time, "field 'vRideTime'", TextView.class);
    target.vRideDist = Utils.findRequiredViewAsType(source, R.id.owm_ride_dist, "field 'vRideDist'", TextView.class);
    target.vRideSpeed = Utils.findRequiredViewAsType(source, R.id.owm_ride_speed, "field 'vRideSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.owm_button_idle, "field 'vIdleButton' and method 'onIdleClicked'");
    target.vIdleButton = view;
    idleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIdleClicked();
      }
    });
    target.vIdleIcon = Utils.findRequiredViewAsType(source, R.id.owm_button_idle_icon, "field 'vIdleIcon'", ImageView.class);
    target.vIdleTime = Utils.findRequiredViewAsType(source, R.id.owm_button_idle_time, "field 'vIdleTime'", TextView.class);
    // vMenuRideItems is bound as a plain View with no listener, as vMenu is above.
    target.vMenuRideItems = Utils.findRequiredView(source, R.id.owm_menu_ride_items, "field 'vMenuRideItems'");
    view = Utils.findRequiredView(source, R.id.owm_menu_rel, "field 'vMenuRel' and method 'onExemptClicked'");
    target.vMenuRel = Utils.castView(view, R.id.owm_menu_rel, "field 'vMenuRel'", TextView.class);
    menuRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExemptClicked();
      }
    });
    target.disallowContractor = Utils.findRequiredViewAsType(source, R.id.cont_name_disallow_contractor, "field 'disallowContractor'", LinearLayout.class);
    // From here on the views are click targets only. The message names just the handler, and the
    // fragment reaches these views only through its click callbacks.
    view = Utils.findRequiredView(source, R.id.owm_button_menu, "method 'onMenuClicked'");
    menuButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.owm_close_menu, "method 'onCloseMenuClicked'");
    closeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
    orderCancelBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderCancelBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
    orderCancelOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderCancelOkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.owm_menu_details, "method 'onMenuDetialsClicked'");
    menuDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuDetialsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.owm_menu_add_point, "method 'onAddPoint'");
    addPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPoint();
      }
    });
    // The owm_menu_edit_route id is wired to onAddAdress; renaming that handler on the fragment
    // means changing this call too.
    view = Utils.findRequiredView(source, R.id.owm_menu_edit_route, "method 'onAddAdress'");
    editRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAdress();
      }
    });
  }

  @Override
  public void unbind() {
    FTaximetrHive target = this.target;
    // Clearing the target field before anything else makes a repeated unbind throw instead of
    // writing to the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vToolbar = null;
    target.vAddress = null;
    target.vAddressType = null;
    target.vDelay = null;
    target.vMenu = null;
    target.vOrderCancel = null;
    target.vMenuActionButton = null;
    target.vMenuCancelButton = null;
    target.vReleaseOrderPlacement = null;
    target.vReleaseOrderAddress = null;
    target.vRideTime = null;
    target.vRideDist = null;
    target.vRideSpeed = null;
    target.vIdleButton = null;
    target.vIdleIcon = null;
    target.vIdleTime = null;
    target.vMenuRideItems = null;
    target.vMenuRel = null;
    target.disallowContractor = null;

    // Listeners are removed through this class's references, which are still set after the
    // fragment's fields above were cleared. Removing them drops the anonymous listeners that hold
    // the fragment, so a view that outlives the fragment no longer calls its handlers.
    delayView.setOnClickListener(null);
    delayView = null;
    menuActionView.setOnClickListener(null);
    menuActionView = null;
    menuCancelView.setOnClickListener(null);
    menuCancelView = null;
    releaseOrderPlacementView.setOnClickListener(null);
    releaseOrderPlacementView = null;
    idleButtonView.setOnClickListener(null);
    idleButtonView = null;
    menuRelView.setOnClickListener(null);
    menuRelView = null;
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    closeMenuView.setOnClickListener(null);
    closeMenuView = null;
    orderCancelBackView.setOnClickListener(null);
    orderCancelBackView = null;
    orderCancelOkView.setOnClickListener(null);
    orderCancelOkView = null;
    menuDetailsView.setOnClickListener(null);
    menuDetailsView = null;
    addPointView.setOnClickListener(null);
    addPointView = null;
    editRouteView.setOnClickListener(null);
    editRouteView = null;
  }
}
