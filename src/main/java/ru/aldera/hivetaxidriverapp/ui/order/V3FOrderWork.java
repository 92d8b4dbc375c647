/*
 * Shows one assigned order by its id, covering state 2 (the action button reports arrival) and
 * state 3 (the action button reports the trip underway), and lets the driver act on it or cancel
 * it. Each refresh reads the order from the repository again, and a missing order sends the screen
 * back through onToolbarActionButtonClicked. Otto bus events drive the updates: order and status
 * events redraw the whole view, and the per-second tick refreshes the pre-order label, the timers
 * and the accept-lock countdown. Actions show progress and then send WSOrderArrived,
 * WSOrderUnderway or WSOrderDecline requests, while a child map fragment chosen by the stored map
 * index shows the route.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.V3VOrderDopInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapCallbacks;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapFragment;

/**
 * Renders order status, address and distance.
 */

public class V3FOrderWork extends BaseButterFragment implements MapCallbacks {


  @BindView(R.id.order_info_dt_gravity)
  View orderInfoDtGravity;

  @BindView(R.id.order_info_dt_supply_distance)
  TextView orderInfoDtSupplyDistance;

  @BindView(R.id.order_info_dt_support1)
  TextView orderInfoDtSupport1;

  @BindView(R.id.order_info_dt_support2)
  ImageView orderInfoDtSupport2;

  @BindView(R.id.cont_track_distance)
  LinearLayout contTrackDistance;

  @BindView(R.id.io_track_distance)
  TextView ioTrackDistance;

  @BindView(R.id.io_order_cost_modifier)
  LinearLayout ioOrderCostModifier;

  @BindView(R.id.valye_add)
  TextView valyeAdd;

  @BindView(R.id.valye_currency_short)
  TextView valyeCurrencyShort;

  @BindView(R.id.cost_taximetr)
  LinearLayout costTaximetr;

  @BindView(R.id.cost_default)
  TextView costDefault;

  @BindView(R.id.bonus_container)
  LinearLayout bonusContainer;

  @BindView(R.id.bonus_value)
  TextView bonusValue;

  @BindView(R.id.loyalty_container)
  View loyaltyContainer;

  @BindView(R.id.loyalty_value)
  TextView loyaltyValue;

  @BindView(R.id.total_value)
  TextView totalValue;

  @BindView(R.id.order_cancel)
  FrameLayout orderCancel;

  @BindView(R.id.order_work_action_button)
  ImageView orderWorkActionButton;

  @BindView(R.id.ic_add_cost)
  ImageView icAddCost;

  SlidingUpPanelLayout slidingPanel;

  @BindView(R.id.order_work_info_timer_sec)
  TextView orderWorkInfoTimerSec;

  @BindView(R.id.order_work_info_progressbar)
  ProgressBar orderWorkInfoProgressbar;

  @BindView(R.id.order_work_info_timer)
  TextView orderWorkInfoTimer;

  @BindView(R.id.order_work_info_state_text)
  TextView orderWorkInfoStateText;

  @BindView(R.id.order_set_time_delay)
  FrameLayout orderSetTimeDelay;

  @BindView(R.id.order_info_address_list)
  LinearLayout orderInfoAddressList;

  @BindView(R.id.cont_has_preorder_time)
  LinearLayout contHasPreorderTime;

  @BindView(R.id.io_pre_time)
  TextView ioPreTime;

  @BindView(R.id.order_work_stat_call)
  ImageView orderWorkStatCall;

  @BindView(R.id.order_work_stat_sms)
  ImageView orderWorkStatSms;

  @BindView(R.id.i_o_beznal)
  LinearLayout IOBeznal;

  @BindView(R.id.cashLessOrderInfoText)
  TextView cashLessOrderInfoText;

  @BindView(R.id.icCashLessOrderInfo)
  ImageView icCashLessOrderInfo;

  @BindView(R.id.order_work_cancel_button)
  ImageView orderWorkCancelButton;

  @BindView(R.id.title)
  TextView titleValue;



  /**
   * Filled from the "id" argument in onActivityCreated. It keys every repository lookup and
   * filters the bus events meant for this order.
   */
  private long orderId;

  /**
   * Starts true, so taps on the action and cancel buttons are ignored until updateAcceptTimer has
   * counted down. onAcceptButtonClicked sets it back to true after each accepted tap.
   */
  private boolean acceptLocked = true;

  /**
   * Decremented once per updateAcceptTimer call while locked. Starting from 6, the sixth call
   * brings it to 0, which clears the lock and resets the value to 6.
   */
  private int acceptCountdown = 6;

  /**
   * Looked up in onActivityCreated and stays null if there was no view. updateOrderView passes
   * each address to it in turn.
   */
  private V3VOrderDopInfo dopInfo;

  /**
   * Stores the order id under "id", which onActivityCreated reads back, and sets the layout to
   * inflate.
   */
  public static BaseButterFragment newInstance(long id) {
    return new V3FOrderWork().withLong("id", id).withViewId(R.layout.v3_f_order_work);
  }

  /**
   * The pre-order box appears only for paused trips. Its text is the reference if present,
   * otherwise the subtitle, otherwise empty.
   */
  private void updatePreTime() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }

    if (!trip.isPaused) {
      contHasPreorderTime.setVisibility(View.GONE);
      return;
    }

    String pt = trip.subtitle;
    String r = trip.reference;
    if (r != null)
      ioPreTime.setText(r);
    else if (pt != null)
      ioPreTime.setText(pt);
    else
      ioPreTime.setText("");
    contHasPreorderTime.setVisibility(View.VISIBLE);
  }

  /**
   * Leaves if the order is gone and ignores taps while the lock is on. Otherwise it opens the
   * confirmation overlay when cancelling is allowed, and otherwise acts like the back button.
   */
  @OnClick(R.id.order_work_cancel_button)
  public void onOrderWorkCancelButtonClicked() {
    if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId) == null) {
      onToolbarActionButtonClicked();
      return;
    }

    if (acceptLocked) {
      return;
    }

    if (canCancelOrder()) {
      orderCancel.setVisibility(View.VISIBLE);
    } else {
      onToolbarActionButtonClicked();
    }

  }

  /**
   * In state 2, cancelling depends only on the config flag that allows unbooking. In state 3, it
   * opens once the configured wait has passed since startDate. This method also refreshes the
   * cashless box as a side effect.
   */
  private boolean canCancelOrder() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return false;
    }

    updateCashlessView(trip);

    boolean result = false;
    if (trip.orderState == 2
        && ServiceLocator.getSettingsStore().config.isAllowUnbookOrder()) {
      result = true;
    }

    if (trip.orderState == 3) {
      // Converts seconds to milliseconds. For example, a 300 s wait and a startDate of 10:00:00
      // make the method return true only after 10:05:00 by the config clock.
      int wait = ServiceLocator.getSettingsStore().config.getWaitingBeforeRejectSeconds() * 1000;
      if (trip.startDate.getMillis() + wait < ServiceLocator.getSettingsStore().config.getCurrentTimeMillis()) {
        result = true;
      }
    }

    return result;
  }

  /**
   * A non-cash trip with paymentMethod "cashless" gets the cashless icon and text. Any other
   * non-cash method gets the card variants.
   */
  private void updateCashlessView(TripFare trip) {
    if (trip == null) {
      return;
    }
    if (trip.isNonCash()) {
      IOBeznal.setVisibility(View.VISIBLE);
      icCashLessOrderInfo.setImageDrawable(ViewUtils.loadVectorDrawable(
              "cashless".equals(trip.paymentMethod) ?
                      R.drawable.ic_cash_less : R.drawable.v3_ic_cr_card
      ));
      cashLessOrderInfoText.setText(
              "cashless".equals(trip.paymentMethod) ?
                      R.string.contrag_cost : R.string.contrag_cost_card
      );

    } else {
      IOBeznal.setVisibility(View.GONE);
    }
  }

  /**
   * Goes through canCancelOrder, so each redraw of the icon also refreshes the cashless view.
   */
  private void updateCancelIcon() {
    orderWorkCancelButton.setImageDrawable(ViewUtils.loadVectorDrawable(
            canCancelOrder() ? R.drawable.v3_ic_cancel : R.drawable.v3_ic_bask_while
    ));
  }


  /**
   * Works as a three-step back action. First it closes an open cancel overlay, then it opens any
   * assigned order in state 4, and only then does it let the activity go back. Every missing-order
   * path in this class calls it.
   */
  @OnClick(R.id.back_image)
  public void onToolbarActionButtonClicked() {
    if (orderCancel.getVisibility() == View.VISIBLE) {
      // back first closes the cancel order window
      orderCancel.setVisibility(View.GONE);
      return;
    }

    if (cancelPendingOrder()) return;

    getWorkActivity().onBackPressed();
  }

  /**
   * Set once leaveIfOrderMissing has actually left the screen, so later callers do not trigger the
   * back action again.
   */
  private boolean leaving;

  /** True when the trip is gone; the screen is left only once, whichever caller finds it first. */
  private boolean leaveIfOrderMissing() {
    if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId) != null) return false;
    if (!leaving) {
      // An open cancel window is only closed by this call, so the next caller leaves.
      leaving = orderCancel.getVisibility() != View.VISIBLE;
      onToolbarActionButtonClicked();
    }
    return true;
  }

  /**
   * Posts the event only; whoever subscribes to BusOnOptionButtonPressed handles the menu.
   */
  @OnClick(R.id.context_menu_btn)
  public void onOpenOptionsMenuClicked() {
    App.instance.getBus().post(new BusOnOptionButtonPressed());
  }

  /**
   * The overlay is hidden before leaveIfOrderMissing runs, so if the order is already gone the
   * first back action leaves the screen instead of just closing the overlay. The view, the panel
   * and the pre-order label are built only for an existing order.
   */
  @Override
  public void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);

    Bundle arguments = getArguments();
    if (arguments != null) {
      orderId = arguments.getLong("id");
    }

    View view = getView();
    if (view != null) {
      dopInfo = (V3VOrderDopInfo) view.findViewById(R.id.fr_dop_info);
    }

    orderCancel.setVisibility(View.GONE);

    if (leaveIfOrderMissing()) return;

    updateOrderView();
    setupSlidingPanel();
    updatePreTime();

  }

  /**
   * Runs its body only while slidingPanel is null, so the panel and the map fragment are set up
   * once per instance. The panel ignores direct touches, and the listeners attached to the header
   * and map areas drive it instead.
   */
  private void setupSlidingPanel() {
    if (slidingPanel == null) {
      if (getView() == null) return;

      View panelHeader = getView().findViewById(R.id.show_panel);
      setupMapFragment();

      slidingPanel = (SlidingUpPanelLayout) getView().findViewById(R.id.sl_panel);
      View mapTouch = getView().findViewById(R.id.show_panel_bottom);

      slidingPanel.setTouchEnabled(false);
      slidingPanel.setCoveredFadeColor(getColorCompat(R.color.transparent));
      slidingPanel.setShadowHeight(0);

      // The panel height comes from resource booleans: 48 dp on the layout flagged isPlanshet1200,
      // otherwise 18 dp or 25 dp depending on iskZPlanshet.
      if (getResources().getBoolean(R.bool.isPlanshet1200)) {
        slidingPanel.setPanelHeight(FormatUtils.dpToPx(48));
      } else {
        boolean isk_zlanshet = getResources().getBoolean(R.bool.iskZPlanshet);
        slidingPanel.setPanelHeight(FormatUtils.dpToPx(isk_zlanshet ? 18 : 25));
      }

      slidingPanel.addPanelSlideListener(new WorkPanelSlideListener(this, panelHeader, mapTouch));
      if (panelHeader != null)
        panelHeader.setOnTouchListener(new WorkTouchListener(this));

      if (mapTouch != null)
        mapTouch.setOnTouchListener(new WorkMapTouchListener(this));

    }
  }

  /**
   * This screen returns no address-maps host.
   */
  @Override
  public AdressMapsAbstract getMapsHost() {
    return null;
  }

  @Override
  public void onMapCenterChanged(LatLng el) {
  }

  /**
   * A map that cannot be shown closes the overlay or leaves the screen, just as the back button
   * would.
   */
  @Override
  public void onMapUnavailable() {
    onToolbarActionButtonClicked();

  }



  @Override
  public void onMapLoaded() {
  }

  /**
   * Map index 0 gives the OSM fragment and index 1 the Google one. Any other index adds no map.
   * commitAllowingStateLoss lets the replace go through even after the activity state has been
   * saved.
   */
  private void setupMapFragment() {
    if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId) == null) {
      onMapUnavailable();
      return;
    }
    Fragment fragment = null;
    switch (ServiceLocator.getFileStore().getDefaultMapIndex()) {
      case 0:
        fragment = FOsmMaps.createForOrder(orderId, "V3FOrderWork");
        break;
      case 1:
        fragment = FGoogleMaps.createForOrder(orderId, "V3FOrderWork");
        break;
    }
    if (fragment == null) return;

    FragmentManager childFragmentManager = getChildFragmentManager();
    FragmentTransaction tx = childFragmentManager.beginTransaction();
    tx.replace(R.id.fow_cont_maps, fragment).commitAllowingStateLoss();

  }

  /**
   * Returns whatever fragment sits in the map container, cast to MapFragment, or null if
   * setupMapFragment added none.
   */
  public MapFragment getMapFragment() {
    return ((MapFragment) getChildFragmentManager().findFragmentById(R.id.fow_cont_maps));
  }

  /**
   * Layouts without the route distance view are skipped. The time view is looked up after the
   * distance view is found.
   */
  @Subscribe
  public void onBusResultRouteResponse(BusResultRouteResponse bus) {
    View view = getView();
    if (view == null) return;

    TextView kmRoute = (TextView) view.findViewById(R.id.a_n_maps_km_route);
    if (kmRoute == null) return;

    TextView timeRoute = (TextView) view.findViewById(R.id.a_n_maps_time_route);
    kmRoute.setText(bus.distanceValue);
    timeRoute.setText(bus.durationValue);
  }

  @Subscribe
  public void onBusResultRouteResponseStart(BusResultRouteResponseStart bus) {
    View view = getView();
    if (view == null) return;

    TextView kmStart = (TextView) view.findViewById(R.id.a_n_maps_km_start);
    if (kmStart == null) return;

    TextView timeStart = (TextView) view.findViewById(R.id.a_n_maps_time_start);
    kmStart.setText(bus.distanceValue);
    timeStart.setText(bus.durationValue);
  }

  /**
   * Mirrors onToolbarActionButtonClicked but reports whether the press was handled instead of
   * calling the activity's back.
   */
  @Override
  public boolean consumesBackPress() {
    if (orderCancel.getVisibility() == View.VISIBLE) {
      orderCancel.setVisibility(View.GONE);
      return true;
    }
    return cancelPendingOrder();
  }

  /**
   * Opens the first assigned order in state 4 by its idSuffix and returns true, which stops the
   * back handling. It returns false when no such order exists.
   */
  private boolean cancelPendingOrder() {
    for (TripFare trip : ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders()) {
      if (trip.orderState == 4) {
        getWorkActivity().openOrder(trip.idSuffix);
        return true;
      }
    }

    return false;
  }

  /**
   * An order back in state 1 sends the activity to orders tab 1 and draws nothing. For states 2
   * and 3 it redraws the buttons, the title, the address list, the distances, the costs, the
   * adjustment and the contact icons.
   */
  private void updateOrderView() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }

    if (trip.orderState == 1) {
      getWorkActivity().openOrdersTabs(1);
      return;
    }

    updateCashlessView(trip);
    updateCancelIcon();

    switch (trip.orderState) {
      case 2: {
        orderWorkActionButton.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.v3_ic_flag));
      }
      break;
      case 3: {
        orderWorkActionButton.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.v3_ic_taxi));
      }
      break;
    }
    orderWorkActionButton.setBackgroundResource(trip.orderState == 2 ? R.drawable.v3_bg_oval_blue : R.drawable.v3_bg_oval_fiolet);

    updateTitle();

    orderInfoDtSupport2.setImageResource(trip.enabled ?
            R.drawable.v3_ic_distance_to_route : R.drawable.v3_ic_distance_from_finish);


    // Refill the list of addresses.
    List<RouteAddress> items = trip.getPoints();

    // The list is rebuilt from scratch on each update, so rows never pile up across redraws.
    orderInfoAddressList.removeAllViews();
    for (int i = 0; i < items.size(); i++) {
      RouteAddress address = items.get(i);
      address.setKind(trip.orderState);

      // Only the first point takes the trip label, and only when that label is non-empty.
      if (i == 0 && trip.label != null && trip.label.length() != 0) {
        address.label = trip.label;
      }


      HOrderInfoAddress2 addressView = new HOrderInfoAddress2(orderInfoAddressList, address, trip.extras, i == 0);
      orderInfoAddressList.addView(addressView.rootView);
      if (dopInfo != null) dopInfo.bindData(address, trip.extras, i == 0);
    }

    // A trip with a single point gets one more row built with a null address and marked as not
    // first.
    if (items.size() == 1) {
      HOrderInfoAddress2 addressView = new HOrderInfoAddress2(orderInfoAddressList, null, trip.extras, false);
      orderInfoAddressList.addView(addressView.rootView);
    }

    updateTrackDistance(trip);

    orderWorkInfoProgressbar.setMax(1000);

    orderInfoDtGravity.setVisibility(View.VISIBLE);
    orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
    orderInfoDtSupport1.setVisibility(View.VISIBLE);
    orderInfoDtSupport2.setVisibility(View.VISIBLE);

    // For tariff type 2 the supply-distance views are hidden, matching updateCostViews, which
    // shows the taximeter cost block for that type.
    if (trip.tariff.getTypeId() == 2) {
      orderInfoDtSupplyDistance.setVisibility(View.GONE);
      orderInfoDtSupport1.setVisibility(View.GONE);
      orderInfoDtSupport2.setVisibility(View.GONE);
    }
    else {
      orderInfoDtSupplyDistance.setVisibility(View.VISIBLE);
      orderInfoDtSupport1.setVisibility(View.VISIBLE);
      orderInfoDtSupport2.setVisibility(View.VISIBLE);
      // A distance of exactly 0 shows "--". Any other value goes through roundToDecimals with one
      // decimal place.
      orderInfoDtSupplyDistance.setText(trip.distanceKm == 0.d ? "--" : "" + FormatUtils.roundToDecimals((float) (double) trip.distanceKm, 1));
    }

    if (trip.hasAdjustments()) {
      BigDecimal addAmount = trip.getAddAmount();
      BigDecimal factor = trip.getMultiplyFactor();

      // When both the added amount and the factor are zero, the method returns here, so nothing
      // below it runs.
      boolean doMakeChange = addAmount.signum() == 0 && factor.signum() == 0;
      if (doMakeChange) return;

      // For example, an addAmount of 50.00 gives "+50" with the currency symbol. An addAmount of
      // -20.00 gives "-20", with no sign added and the icon rotated 180°. A zero amount with
      // factor 1.50 gives " * 1.50" with no currency, and factor 2.00 gives " * 2".
      String price = addAmount.signum() == 0 ? factor.toString() : addAmount.toString();
      if (price.endsWith(".00")) {
        price = price.replace(".00", "");
      }

      String operation = addAmount.signum() != 0 ? price.contains("-") ? "" : "+" : " * ";
      if (addAmount.signum() != 0) {
        icAddCost.setRotation(price.contains("-") ? 180 : 0);
      }

      valyeAdd.setText(String.format("%s%s", operation, price));
      String add = addAmount.signum() == 0 ? "" : App.instance.settings.currencySymbol;
      valyeCurrencyShort.setText(add);
      ioOrderCostModifier.setVisibility(View.VISIBLE);
    } else {
      ioOrderCostModifier.setVisibility(View.GONE);
    }

    updateSmsCallIcons(trip);
  }

  /**
   * Only states 2 and 3 set the title; any other state keeps the previous text.
   */
  private void updateTitle() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }
    if (trip.orderState == 2) {
      titleValue.setText(R.string.order_work_header_go);
    }
    if (trip.orderState == 3) {
      titleValue.setText(R.string.order_work_header_wait);
    }
  }

  /**
   * Arrival is reported only when this returns true, that is, when the trip exists and
   * isPositionUnreliable() is true.
   */
  private boolean isOrderReady() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    return trip != null && trip.isPositionUnreliable();
  }

  /**
   * The lock and countdown are reset before any request, so further taps do nothing until about
   * six update calls later. In state 2, if isOrderReady is false, a toast is shown and no request
   * is sent. States other than 2 and 3 return to the main orders list.
   */
  @OnClick(R.id.order_work_action_button)
  public void onAcceptButtonClicked() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }

    if (acceptLocked) return;

    orderWorkActionButton.setBackgroundResource(trip.orderState == 2 ?
            R.drawable.v3_bg_oval_blue : R.drawable.v3_bg_oval_fiolet);
    acceptLocked = true;
    acceptCountdown = 6;

    switch (trip.orderState) {
      case 2: {
        if (isOrderReady()) {
          getWorkActivity().showProgress();
          WSOrderArrived.request(orderId);
        } else {
          postShowToast(getString(R.string.you_are_so_far));
        }
      }
      break;
      case 3: {
        getWorkActivity().showProgress();
        WSOrderUnderway.request(orderId);
      }
      break;
      default: {
        getWorkActivity().showMainOrders();
      }
    }
  }

  /**
   * Cost views are refreshed on every call. The track distance changes only when visibleRoute is
   * null, and its visibility then follows whether a route exists.
   */
  private void updateTrackDistance(TripFare trip) {
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }
    updateCostViews(trip);

    if (trip.visibleRoute == null) {

      WS_Route route = trip.route;
      if (route != null) {

        float distance = FormatUtils.roundToDecimals((float) route.distance, 1);
        contTrackDistance.setVisibility(View.VISIBLE);
        ioTrackDistance.setText(String.format("%s", distance));
      } else {
        contTrackDistance.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The total is startLng rounded to cents, minus any positive bonus, and never less than zero.
   * For example, 25.00 with a bonus of 30 gives -5.00, which is shown as 0. Until
   * isCheckComplete() is true, the total shows a fixed string in place of the number.
   */
  private void updateCostViews(TripFare trip) {
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }
    WS_Tariff wsTariff = trip.tariff;
    if (wsTariff != null && wsTariff.getTypeId() == 2) {
      costDefault.setVisibility(View.GONE);
      costTaximetr.setVisibility(View.VISIBLE);
    } else {
      costDefault.setVisibility(View.VISIBLE);
      costTaximetr.setVisibility(View.GONE);
    }

    BigDecimal trueCost = FormatUtils.roundToCents(BigDecimal.valueOf(trip.startLng));

    boolean hasBonus = trip.bonus != null && trip.bonus > 0;

    if (hasBonus) {
      trueCost = FormatUtils.roundToCents(trueCost.subtract(BigDecimal.valueOf(trip.bonus)));

      if (trueCost.signum() < 0) {
        trueCost = BigDecimal.ZERO;
      }
    }

    // Either way, bonusContainer ends up visible exactly when hasBonus is true.
    boolean hasAnyDiscounts = hasBonus || trip.isNonCash();
    if (hasAnyDiscounts) {
      if (hasBonus) {
        bonusContainer.setVisibility(View.VISIBLE);
        bonusValue.setText(FormatUtils.formatAmount(getActivity(), FormatUtils.roundToCents(BigDecimal.valueOf(trip.bonus))));
      } else {
        bonusContainer.setVisibility(View.GONE);
      }

    } else {
      bonusContainer.setVisibility(View.GONE);
    }

    String totalValueStr = FormatUtils.roundToCents(trueCost).toString();
    totalValue.setText(!trip.isCheckComplete() ? getString(R.string.order_info_by_way_) : totalValueStr);

    WS_TariffCheck tariffCheck = trip.tariffCheck;
    // The loyalty row appears only when the tariff check has an item with id 13, and it shows that
    // item's value rounded to cents.
    if (tariffCheck != null && tariffCheck.findItem(13) != null) {
      float loyalty = tariffCheck.findItem(13).value;
      BigDecimal roundToCents = FormatUtils.roundToCents(new BigDecimal(loyalty));
      loyaltyContainer.setVisibility(View.VISIBLE);
      loyaltyValue.setText(roundToCents.toString());
    } else {
      loyaltyContainer.setVisibility(View.GONE);
    }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  /**
   * Removal of any other order is ignored.
   */
  @Subscribe
  public void onBusOrderRemoved(BusOrderRemoved msg) {
    if (msg.orderId != orderId) return;
    getWorkActivity().removeFragment(this);
  }

  /**
   * Redraws only when this order's id is among the updated ones.
   */
  @Subscribe
  public void onBusUpdateOrders(BusUpdateOrders bus) {
    if (!bus.ids.contains(orderId)) return;

    updateOrderView();
  }

  @OnClick(R.id.order_cancel_back)
  public void onOrderCancelBackClicked() {
    orderCancel.setVisibility(View.GONE);
  }

  /**
   * There is no lock check here. The overlay stays open while the decline request is in flight,
   * and later events close it or leave the screen.
   */
  @OnClick(R.id.order_cancel_ok)
  public void onOrderCancelOkClicked() {
    getWorkActivity().showProgress();
    WSOrderDecline.request(orderId);
  }

  /**
   * Runs on each tick, in this order: the missing-order check, the pre-order label, the timers,
   * then the accept countdown.
   */
  @Subscribe
  public void onBusUPDSeconds(BusUPDSeconds bus) {
    if (leaveIfOrderMissing()) return;
    updatePreTime();
    updateTimeDisplay();
    updateAcceptTimer();
  }

  /**
   * updateAcceptTimer also decrements the countdown here, so each resume during the lock shortens
   * it by one step.
   */
  @Override
  public void onResume() {
    super.onResume();
    if (leaveIfOrderMissing()) return;
    updateAcceptTimer();
    updateTimeDisplay();
  }

  /**
   * While locked, both buttons show the disabled background. When the countdown reaches 0, the
   * action button gets its state color, and the cancel button turns red if cancelling is allowed.
   */
  private void updateAcceptTimer() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }
    if (trip.orderState == 3 || trip.orderState == 2) {
      updateCancelIcon();
    }

    if (acceptLocked) {
      orderWorkActionButton.setBackgroundResource(R.drawable.v3_bg_oval_disabled);
      orderWorkCancelButton.setBackgroundResource(R.drawable.v3_bg_oval_disabled);

      acceptCountdown--;

      if (acceptCountdown == 0) {
        acceptCountdown = 6;
        acceptLocked = false;
        orderWorkActionButton.setBackgroundResource(trip.orderState == 2 ?
                R.drawable.v3_bg_oval_blue : R.drawable.v3_bg_oval_fiolet);

        orderWorkCancelButton.setBackgroundResource(canCancelOrder() ? R.drawable.v3_bg_oval_red
                : R.drawable.v3_bg_oval_bask);
      }
    }
  }

  /**
   * Time deltas are whole seconds from the config clock. In state 2 the timer shows the time left
   * until startDate in the good color, or the time past it in the danger color. State 3 shows free
   * idle before startDate and paid idle after it.
   */
  private void updateTimeDisplay() {
    TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }
    AppConfig config = ServiceLocator.getSettingsStore().config;

    orderSetTimeDelay.setVisibility(View.GONE);
    if (trip.orderState == 2) {
      {
        // A null orderDate gives 1, which keeps the late-arrival button hidden. An orderDate 90 s
        // ahead gives 90, which also hides it. At or after orderDate the button is shown.
        long timeForPause = trip.orderDate == null ? 1 : (trip.orderDate.getMillis() - config.getCurrentTimeMillis()) / 1000;
        boolean pauseVisible = timeForPause <= 0;
        orderSetTimeDelay.setVisibility(pauseVisible ? View.VISIBLE : View.GONE);
      }

      long timeDelta = (trip.startDate.getMillis() - config.getCurrentTimeMillis()) / 1000;

      if (timeDelta > 0) {
        orderWorkInfoStateText.setText(getString(R.string.order_work_time_to_go));
        int color = getColorCompat(R.color.text_good);
        orderWorkInfoStateText.setTextColor(color);
        orderWorkInfoTimer.setTextColor(color);
        orderWorkInfoTimerSec.setTextColor(color);
        showTimer(timeDelta, 0, true);
      } else {
        orderWorkInfoStateText.setText(getString(R.string.order_work_time_delay));
        showTimer(timeDelta * -1, 0, true);
        int color = getColorCompat(R.color.text_danger);
        orderWorkInfoStateText.setTextColor(color);
        orderWorkInfoTimer.setTextColor(color);
        orderWorkInfoTimerSec.setTextColor(color);
      }

    } else if (trip.orderState == 3) {
      long timeDelta = (trip.startDate.getMillis() - config.getCurrentTimeMillis()) / 1000;

      if (timeDelta > 0) {
        showTimer(timeDelta, 0, true);
        orderWorkInfoStateText.setText(R.string.order_work_free_idle);
      } else {
        timeDelta *= -1;
        showTimer(timeDelta, 0, true);
        orderWorkInfoStateText.setText(R.string.order_work_paid_idle);

        int color = getColorCompat(R.color.text_danger);
        orderWorkInfoStateText.setTextColor(color);
        orderWorkInfoTimer.setTextColor(color);
        orderWorkInfoTimerSec.setTextColor(color);
      }
    }
  }

  /**
   * Negative times show as zero. With hideSeconds set, 3725 s gives hours 1, minutes 62 % 60 = 2
   * and seconds 5, so the text is "01:02" and "05". Without it, the minutes are not wrapped,
   * giving "62". Every caller here passes a total of 0, which hides the progress bar.
   */
  @SuppressLint("DefaultLocale")
  private void showTimer(long time, long total, boolean hideSeconds) {

    if (time < 0) time = 0;

    long hours = time / 3600;
    long minutes = hideSeconds ? (time / 60) % 60 : time / 60;
    long seconds = time % 60;

    String timeStr = hideSeconds ?
            String.format("%02d:%02d", hours, minutes) : String.format("%02d", minutes);

    orderWorkInfoTimer.setText(timeStr);
    orderWorkInfoTimerSec.setText(String.format("%02d", seconds));

    // The progress is scaled to the max of 1000 set in updateOrderView. For example, a total of
    // 600 and a time of 150 give 250.
    if (total > 0) {
      orderWorkInfoProgressbar.setVisibility(View.VISIBLE);
      orderWorkInfoProgressbar.setProgress(
              (int) (1000.f / total * time)
      );
    } else
      orderWorkInfoProgressbar.setVisibility(View.GONE);
  }

  /**
   * Opens the late-arrival screen for this order once the order is confirmed to still exist.
   */
  @OnClick(R.id.order_set_time_delay)
  public void onPuseTimeDelayClicked() {
    if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId) == null) {
      onToolbarActionButtonClicked();
      return;
    }
    getWorkActivity().showLateArrival(orderId);
  }

  /**
   * Any status result triggers a redraw, or a departure if this order has disappeared.
   */
  @Subscribe
  public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult bus) {
    if (leaveIfOrderMissing()) return;
    updateOrderView();
  }


  /**
   * Redraws only when this order's id is in the update.
   */
  @Subscribe
  public void onBusUpdateOrder(BusUpdateOrders bus) {
    if (bus.ids.contains(orderId))
      updateOrderView();
  }


  /**
   * Only states 2 and 3 show the contact icons. An SMS pickupIndex of 1 or 2 shows sent, 3 shows
   * delivered, and anything else shows not sent. A call selectedIndex of -1 shows never, 0 shows
   * success, and any other value shows failed.
   */
  private void updateSmsCallIcons(TripFare trip) {
    if (trip == null) {
      onToolbarActionButtonClicked();
      return;
    }
    if (trip.orderState != 3 && trip.orderState != 2) {
      orderWorkStatSms.setVisibility(View.GONE);
      orderWorkStatCall.setVisibility(View.GONE);
      return;
    }

    orderWorkStatSms.setVisibility(View.VISIBLE);
    orderWorkStatSms.setImageResource(R.drawable.sms_disabled_vector);
    switch (trip.pickupIndex) {
      case 1:
      case 2:
        orderWorkStatSms.setImageResource(R.drawable.sms_sent_vector);
        break;
      case 3:
        orderWorkStatSms.setImageResource(R.drawable.sms_delivered_vector);
        break;
      default:
        orderWorkStatSms.setImageResource(R.drawable.sms_not_sent_vector);
        break;
    }

    orderWorkStatCall.setVisibility(View.VISIBLE);
    switch (trip.selectedIndex) {
      case -1:
        orderWorkStatCall.setImageResource(R.drawable.call_never_vector);
        break;
      case 0:
        orderWorkStatCall.setImageResource(R.drawable.call_success_vector);
        break;
      default:
        orderWorkStatCall.setImageResource(R.drawable.call_failed_vector);
        break;
    }
  }


}
