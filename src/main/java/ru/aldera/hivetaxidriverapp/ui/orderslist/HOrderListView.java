/*
 * Represents one row of the current-orders list. The constructor inflates the row layout and binds
 * its widgets, showOrder fills them from a TripFare, and refreshOrder later re-reads the same
 * order from the repository to update only the time label. showOrder records the order's idSuffix
 * in orderId, which ties later refreshes to the row; a refresh for any other id is ignored.
 * showCountdown, shared by both paths, renders a duration in the pretime label and replaces the
 * row's single stored RefreshTimer.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.ui.order.TaxiTimeFormatter;
import ru.aldera.hivetaxidriverapp.ui.views.CostView;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class HOrderListView {

  /**
   * May be null, in which case startCountdown does nothing and recalculated orders get no
   * HighlightTimer.
   */
  OrdersAdapter callback;

  /**
   * idSuffix of the order last passed to showOrder; refreshOrder compares its argument against it.
   */
  public long orderId;

  /**
   * Inflated without being attached to the parent, so whoever owns this row must add it to a
   * container.
   */
  public View rootView;

  @BindView(R.id.orders_list_fare_short_name) TextView ordersListFareShortName;
  @BindView(R.id.rub_client_cost) CostView rubClientCost;
  @BindView(R.id.io_distance_to_start_icon) ImageView ioDistanceToStartIcon;
  @BindView(R.id.order_row_status_icon) ImageView orderRowStatusIcon;
  @BindView(R.id.order_row_start_addr) TextView orderRowStartAddr;
  @BindView(R.id.order_row_start_addr_shade) View orderRowStartAddrShade;
  @BindView(R.id.order_row_client_cost) TextView orderRowClientCost;
  @BindView(R.id.order_row_finish_addr) TextView orderRowFinishAddr;
  @BindView(R.id.order_row_finish_addr_shade) View orderRowFinishAddrShade;
  @BindView(R.id.order_row_beznal) ImageView orderRowBeznal;
  @BindView(R.id.order_row_driver_cost) TextView orderRowDriverCost;
  @BindView(R.id.order_row_km) TextView orderRowKm;
  @BindView(R.id.order_row_status) TextView orderRowStatus;
  @BindView(R.id.order_info_dt_pretime) TextView ordersRowPretime;
  @BindView(R.id.order_info_dt_preicon) ImageView ordersRowPreicon;
  @BindView(R.id.order_row_tariff_type) ImageView orTariffType;
  @BindView(R.id.order_info_dt_supply_distance) TextView orderRowSupplyDistance;
  @BindView(R.id.order_cost_modifier) ImageView orderCostModifier;
  @BindView(R.id.current_orders_row) LinearLayout currentOrdersRow;
  @BindView(R.id.io_track_distance) TextView trackDistance;
  @BindView(R.id.cont_distanse_route) LinearLayout contDistanseRoute;
  @BindView(R.id.cont_distanse_to_start) LinearLayout contDistanseToStart;


  /**
   * The last RefreshTimer started by showCountdown, kept so that the next call can cancel it.
   */
  CountDownTimer timer = null;

  public HOrderListView(OrdersAdapter callback, ViewGroup view) {
    this.callback = callback;
    final Context ctx = view.getContext();
    rootView = LayoutInflater.from(ctx).inflate(R.layout.current_orders_rowlayout, view, false);
    ButterKnife.bind(this, rootView);
  }

  /**
   * Starts a HighlightTimer with a 3000 ms duration and 3000 ms interval for this row and order;
   * the timer is not stored, so showCountdown's cancel never reaches it.
   */
  private void startCountdown(final TripFare order) {
    if(callback == null) {
      return;
    }
    int timeout = 3000;
    new HighlightTimer(this, timeout, timeout, order).start();
  }

  /**
   * Null input leaves the row untouched. When order.recalculated is true, the background and both
   * address fade shades use the "new" drawables, otherwise the normal/old ones, each picked for
   * the current theme.
   */
  public void showOrder(TripFare order){
    if(order == null) {
      return;
    }
    orderId = order.idSuffix;
    if(order.recalculated){
      startCountdown(order);
    }
    int _bg = order.recalculated ?
      ServiceLocator.getFileStore().pickByTheme(R.drawable.order_new, R.drawable.night_order_new):
      ServiceLocator.getFileStore().pickByTheme(R.drawable.order_normal, R.drawable.night_order_normal);
    currentOrdersRow.setBackgroundResource(_bg);

    int textToOpacityNew = ServiceLocator.getFileStore().pickByTheme(R.drawable.order_text_to_opacity_new, R.drawable.night_order_text_to_opacity_new);
    int textToOpacityOld = ServiceLocator.getFileStore().pickByTheme(R.drawable.order_text_to_opacity_old, R.drawable.night_order_text_to_opacity_old);

    orderRowStartAddrShade.setBackgroundResource(order.recalculated ? textToOpacityNew : textToOpacityOld);
    orderRowFinishAddrShade.setBackgroundResource(order.recalculated ? textToOpacityNew : textToOpacityOld);

    String finishAddress = order.lastAddressName;
    final Context ctx = ServiceLocator.getContext();

    // A missing or empty last address falls back to the currentOrdersNoFinishAddr string, and
    // orders with intermediate stops get a "... " prefix, so "Airport" becomes "... Airport".
    if (finishAddress == null || finishAddress.isEmpty()) {
      finishAddress = ctx.getResources().getString(R.string.currentOrdersNoFinishAddr);
    }

    if (order.hasIntermediate){
      finishAddress = "... " + finishAddress;
    }

    orderRowFinishAddr.setText(finishAddress.trim());

    String startAddr = order.firstAddress;
    orderRowStartAddr.setText(startAddr.trim());


    String estCostPrefix = "";

    WS_Tariff t = order.tariff;
    orderCostModifier.setVisibility(order.hasAdjustments() ? View.VISIBLE : View.GONE);

    // Tariff type 2 gives "~" and type 3 gives "≥", both only when isCheckComplete is true; other
    // types or a null tariff give no prefix. When the check is incomplete, the order_info_by_way_
    // string replaces the amount and the prefix is unused.
    if (t != null && t.getTypeId() == 2 ) {
      if(order.isCheckComplete()) {
        estCostPrefix = "~";
      }
    } else if (t != null && t.getTypeId() == 3) {
      estCostPrefix = order.isCheckComplete() ? "≥" : "";
    }

    if(!order.isCheckComplete()){
      orderRowClientCost.setText(orderRowClientCost.getContext().getString(R.string.order_info_by_way_));
    }
    else{
      orderRowClientCost.setText(FormatUtils.formatAmountWithPrefix(ctx, estCostPrefix, FormatUtils.toCurrencyDecimal(order.startLng)));
    }

    // Only tariff type 1 shows the fixed-cost icon; every other type, and a null tariff, shows the
    // taximeter icon.
    orTariffType.setImageResource(t != null && t.getTypeId() == 1 ? R.drawable.order_with_fixedcost : R.drawable.order_with_taximeter);

    ioDistanceToStartIcon.setImageResource(order.enabled ? R.drawable.v3_ic_distance_to_route : R.drawable.v3_ic_distance_from_finish);

    SpannableStringBuilder summary = FormatUtils.formatSummary(order);
    orderRowDriverCost.setText(summary);

    AppConfig appConfig = ServiceLocator.getSettingsStore().config;

    // States 2, 3 and 4 show a status icon and a running time; any other value, including unknown
    // ones, takes the default branch.
    switch(order.orderState) {
      default:
        orderRowStatusIcon.setVisibility(View.GONE);
        orderRowStatus.setVisibility(View.GONE);
        contDistanseToStart.setVisibility(View.VISIBLE);
        contDistanseRoute.setVisibility(View.VISIBLE);

        // isWaitingExpired takes precedence over isPaused. In the paused branch subtitle wins over
        // reference; when both are null, the pretime views keep the visibility they had from the
        // previous bind, though their color is still reset.
        if (order.isWaitingExpired()) {
          ordersRowPretime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
          ((LinearLayout.LayoutParams)ordersRowPretime.getLayoutParams()).setMargins(3, FormatUtils.dpToPx(-1), 0, 0);

          ordersRowPreicon.setVisibility(View.GONE);
          ordersRowPretime.setVisibility(View.VISIBLE);
          ordersRowPretime.setText(R.string.order_info_confirm);
          ordersRowPretime.setTextColor(resolveColor(ServiceLocator.getFileStore().pickByTheme(R.color.text_danger, R.color.night_text_danger)));
        } else if (order.isPaused) {
          final String pretime = order.subtitle;
          final String prenote = order.reference;
          // On phones the label gets a larger font and a negative top margin; on tablets the size
          // and margin stay as they were.
          final boolean isTablet = ctx.getResources().getBoolean(R.bool.isPlanshet);

          if (pretime != null) {
            if (!isTablet) {
              ordersRowPretime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
              ((LinearLayout.LayoutParams)ordersRowPretime.getLayoutParams()).setMargins(3, FormatUtils.dpToPx(-3), 0, 0);
            }
            ordersRowPretime.setText(pretime);
            ordersRowPreicon.setVisibility(View.VISIBLE);
            ordersRowPretime.setVisibility(View.VISIBLE);
          } else if (prenote != null) {
            if (!isTablet) {
              ordersRowPretime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
              ((LinearLayout.LayoutParams)ordersRowPretime.getLayoutParams()).setMargins(3, FormatUtils.dpToPx(-1), 0, 0);
            }
            ordersRowPretime.setText(prenote);
            ordersRowPreicon.setVisibility(View.VISIBLE);
            ordersRowPretime.setVisibility(View.VISIBLE);
          }

          final int color = ServiceLocator.getFileStore().pickByTheme(R.color.bg_heder_preorder, R.color.bg_night_preorder);
          ordersRowPretime.setTextColor(resolveColor(color));
          ViewUtils.tintImage(ordersRowPreicon, color);
        } else {
          ordersRowPreicon.setVisibility(View.GONE);
          ordersRowPretime.setVisibility(View.GONE);
        }

        // For tariff type 2 the distance to pickup is hidden. Otherwise a distanceKm of exactly 0
        // shows "--" instead of a rounded number.
        if (order.getTariffType() == 2){
          contDistanseToStart.setVisibility(View.GONE);
          contDistanseRoute.setVisibility(View.VISIBLE);
        } else {
          contDistanseToStart.setVisibility(View.VISIBLE);
          contDistanseRoute.setVisibility(View.VISIBLE);

          if (order.distanceKm == 0f) {
            orderRowSupplyDistance.setText("--");
          } else {
            orderRowSupplyDistance.setText(FormatUtils.roundUpToString(order.distanceKm));
          }
        }

        break;

      case 2:
        orderRowStatusIcon.setVisibility(View.VISIBLE);
        orderRowStatusIcon.setImageResource(R.drawable.orders_list_assigned_client_current);
        orderRowStatus.setVisibility(View.VISIBLE);
        orderRowStatus.setText(R.string.order_work_header_go);
        contDistanseToStart.setVisibility(View.GONE);
        contDistanseRoute.setVisibility(View.VISIBLE);

        // Seconds until startDate, truncated toward zero. A start 90,500 ms ahead gives 90 and a
        // forward count; any value that is not positive shows 0 in the danger color.
        long diff2 = (order.startDate.getMillis() - appConfig.getCurrentTimeMillis()) / 1000;
        if(diff2 > 0){
          showCountdown(orderId, (int)diff2, true);
        }
        else{
          showCountdown(orderId, 0, false);
        }
        break;

      case 3:
        orderRowStatusIcon.setVisibility(View.VISIBLE);
        orderRowStatusIcon.setImageResource(R.drawable.orders_list_adress_client_current);
        orderRowStatus.setVisibility(View.VISIBLE);
        orderRowStatus.setText(R.string.order_work_header_wait);
        contDistanseToStart.setVisibility(View.GONE);
        contDistanseRoute.setVisibility(View.VISIBLE);

        // Same difference as in state 2, but a past start shows elapsed seconds. A start 125,400
        // ms ago gives -125, which is flipped to 125 and drawn in the danger color. A start 400 ms
        // ago truncates to 0 and also lands here.
        long diff3 = (order.startDate.getMillis() - appConfig.getCurrentTimeMillis()) / 1000;
        if(diff3 > 0){
          showCountdown(orderId, (int)diff3, true);
        }
        else {
          diff3 = diff3 < 0 ? -diff3 : diff3;
          showCountdown(orderId, (int)diff3, false);
        }
        break;

      case 4:
        orderRowStatusIcon.setVisibility(View.VISIBLE);
        orderRowStatusIcon.setImageResource(R.drawable.orders_list_work_current);
        orderRowStatus.setVisibility(View.VISIBLE);
        orderRowStatus.setText(R.string.order_work_header_work);
        contDistanseToStart.setVisibility(View.GONE);
        contDistanseRoute.setVisibility(View.GONE);
        // Seconds elapsed since endDate. As in refreshOrder, this value is clamped at 0.
        long waitSec = (appConfig.getCurrentTimeMillis() - order.endDate.getMillis()) / 1000;
        waitSec = waitSec < 0 ? 0 : waitSec;
        showCountdown(orderId, (int)waitSec, true);
        break;
    }

    // Runs after the switch, so a null route hides the route distance block even when a state
    // branch made it visible.
    WS_Route route = order.route;

    if (route != null) {
      // The rounded value is printed with Float.toString, so a whole number shows one decimal,
      // e.g. "5.0".
      String dist = Float.valueOf(FormatUtils.roundToDecimals((float)route.distance, 1)).toString();
      trackDistance.setText(dist);
    } else {
      contDistanseRoute.setVisibility(View.GONE);
    }

    // Only paymentMethod "cashless" selects the cashless icon; any other non-cash method shows the
    // card icon. The cost colors here are fixed, not picked by theme.
    if (order.isNonCash()) {
      Drawable nonCash;

      if("cashless".equals(order.paymentMethod)) {
        nonCash = ViewUtils.loadVectorDrawable(R.drawable.ic_cash_less);
      } else {
        nonCash = ViewUtils.loadVectorDrawable(R.drawable.v3_ic_cr_card);
      }

      orderRowBeznal.setImageDrawable(nonCash);
      orderRowBeznal.setVisibility(View.VISIBLE);
      orderRowClientCost.setTextColor(resolveColor(R.color.bg_card));
      rubClientCost.setTextColor(resolveColor(R.color.bg_card));
    } else {
      orderRowBeznal.setVisibility(View.GONE);
      orderRowClientCost.setTextColor(resolveColor(R.color.bg_good));
      rubClientCost.setTextColor(resolveColor(R.color.bg_good));
    }

    // The short tariff name is shown only for a non-null tariff with a non-empty shortName.
    if ( t != null && t.shortName != null && t.shortName.length() != 0) {
      ordersListFareShortName.setVisibility(View.VISIBLE);
      ordersListFareShortName.setText(t.shortName);
    } else {
      ordersListFareShortName.setVisibility(View.GONE);
    }

  }

  /**
   * Resolves through the application context App.instance, not through the row's own views.
   */
  private int resolveColor(int color) {
    return ContextCompat.getColor(App.instance, color);
  }

  /**
   * Re-reads the order by id instead of using the object given to showOrder, so the time reflects
   * the repository's current dates. Returns without change when the id differs from orderId or the
   * order is no longer found.
   */
  void refreshOrder(long refreshId) {
    if(refreshId != orderId) {
      return;
    }
    TripFare rowOrder = ServiceLocator.getSettingsStore().orderRepository.findOrderById(refreshId);

    if(rowOrder == null){
      return;
    }

    AppConfig appConfig = ServiceLocator.getSettingsStore().config;

    // Each case repeats the matching time calculation in showOrder, so the first bind and later
    // refreshes agree only while both are kept identical; other states change nothing.
    switch(rowOrder.orderState) {
      case 2:
        // "Едет на заказ"
        long diff2 = (rowOrder.startDate.getMillis() - appConfig.getCurrentTimeMillis()) / 1000;
        if(diff2 > 0){
          showCountdown(refreshId, (int)diff2, true);
        }
        else{
          showCountdown(refreshId, 0, false);
        }
        break;

      case 3:
        // "Ждет у адреса"
        long diff3 = (rowOrder.startDate.getMillis() - appConfig.getCurrentTimeMillis()) / 1000;
        if(diff3 > 0){
          showCountdown(refreshId, (int)diff3, true);
        }
        else {
          diff3 = diff3 < 0 ? -diff3 : diff3;
          showCountdown(refreshId, (int)diff3, false);
        }
        break;

      case 4:
        // "Выполняет заказ"
        long waitWorkSec =  (appConfig.getCurrentTimeMillis() - rowOrder.endDate.getMillis()) / 1000;
        waitWorkSec = waitWorkSec < 0 ? 0 : waitWorkSec;
        showCountdown(refreshId, (int)waitWorkSec, true);
        break;
    }
  }

  /**
   * With forward true the duration is drawn in the link color, otherwise in the danger color. The
   * pre-order icon is hidden whenever a duration is shown, and bindDuration writes the formatted
   * seconds into ordersRowPretime.
   */
  private void showCountdown(long refreshId, int seconds, boolean forward) {
    ordersRowPreicon.setVisibility(View.GONE);
    ordersRowPretime.setVisibility(View.VISIBLE);

    if (forward) {
      ordersRowPretime.setTextColor(resolveColor(ServiceLocator.getFileStore().pickByTheme(R.color.text_link, R.color.night_text_link)));
    } else {
      ordersRowPretime.setTextColor(resolveColor(ServiceLocator.getFileStore().pickByTheme(R.color.text_danger, R.color.night_text_danger)));
    }

    TaxiTimeFormatter.bindDuration(seconds, null, ordersRowPretime);
    // Every call cancels the previous timer and starts a new 1000 ms timer carrying refreshId.
    if (timer != null) {
      timer.cancel();
    }
    timer = new RefreshTimer(this, 1000, 1000, refreshId).start();
  }

}
