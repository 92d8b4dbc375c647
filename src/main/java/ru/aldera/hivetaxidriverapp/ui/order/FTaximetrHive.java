/*
 * Runs the driver's screen for one active order. Each redraw, timer tick and button reads the
 * order again from the order repository by its id and draws from that. The toolbar header counts
 * down to the start time, counts overdue or idle time, or shows the running fare, depending on the
 * order state. One-second ticks and order, status, decline, reestimation and nearest-address bus
 * events trigger redraws or screen changes. Menu actions send network requests (arrived, underway,
 * decline, route edit, discharging) and rely on later bus events to move the screen on.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusOrderDecline;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSOrderArrived;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderEditRoute;
import ru.aldera.hivetaxidriverapp.network.WSOrderUnderway;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint;
import ru.aldera.hivetaxidriverapp.revers_geocode.ReverseGeocoder;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapCallbacks;

/** for edit routs and work with ride */
public class FTaximetrHive extends BaseButterFragment implements MapCallbacks {

	/**
	 * The order id is stored in the arguments under "id", which onCreate reads back. The layout id
	 * is handed to the base fragment through withViewId.
	 */
	public static BaseButterFragment newInstance(long commonID) {
		return new FTaximetrHive().withLong("id", commonID).withViewId(R.layout.f_order_work_map);
	}

	/**
	 * The only order data this fragment keeps. Every handler looks the order up again by this id,
	 * so once the order is gone from the repository most handlers return early. It stays 0 when
	 * the fragment has no arguments.
	 */
	private long orderId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() == null)
			return;

		orderId = getArguments().getLong("id");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The toolbar is set up before updateToolbarIcons and updateAddress run, because both
		// write into it. The map child fragment is added last.
		setToolbarV1(vToolbar, true, "");
		vToolbar.setHeaderUpGravity(Gravity.CENTER);
		vToolbar.setHeaderGravity(Gravity.CENTER);

		vToolbar.setHeaderTypeface(Typeface.DEFAULT_BOLD);

		updateToolbarIcons();
		updateAddress();

		initMap();
	}

	/**
	 * Index 0 picks the OSM map and 1 the Google map. Any other index leaves f null and no map is
	 * added.
	 */
	private void initMap() {
		Fragment f = null;
		switch (ServiceLocator.getFileStore().getDefaultMapIndex()) {
			case 0:
				f = FOsmMaps.createForOrder(orderId, "FTaximetrHive");
				break;
			case 1:
				f = FGoogleMaps.createForOrder(orderId, "FTaximetrHive");
				break;
		}

		if (f == null)
			return;

		// commitAllowingStateLoss lets the replace go through even after the host saved its state,
		// instead of throwing. The cost is that the map transaction may not survive a restore.
		getChildFragmentManager().
				beginTransaction().
				replace(R.id.owm_mapadress_cont_maps, f).
				commitAllowingStateLoss();
	}

	/**
	 * Returns without changes when the order is missing or in state 4, so the ride screen keeps
	 * whatever icons it had.
	 */
	private void updateToolbarIcons() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;

		if (tripFare.orderState == 4)
			return;

		vToolbar.showStatIndicators();

		vToolbar.setSmsIcon(R.drawable.sms_disabled_vector);
		// pickupIndex 1 or 2 shows the sent icon, 3 shows the delivered icon, and any other value
		// shows the not-sent icon.
		switch (tripFare.pickupIndex) {
			case 1:
			case 2:
				vToolbar.setSmsIcon(R.drawable.sms_sent_vector);
				break;
			case 3:
				vToolbar.setSmsIcon(R.drawable.sms_delivered_vector);
				break;
			default: vToolbar.setSmsIcon(R.drawable.sms_not_sent_vector);
		}

		// selectedIndex -1 shows the never-called icon, 0 shows the success icon, and any other
		// value shows the failed icon.
		switch (tripFare.selectedIndex) {
			case -1:
				vToolbar.setCallIcon(R.drawable.call_never_vector);
				break;
			case 0:
				vToolbar.setCallIcon(R.drawable.call_success_vector);
				break;
			default:
				vToolbar.setCallIcon(R.drawable.call_failed_vector);
		}

	}

	/**
	 * Before state 4 it shows the first route point; in state 4 it shows every later point, one
	 * per line. For each point the custom text wins over the name when it is set. list.get(0)
	 * expects the order to have at least one point.
	 */
	private void updateAddress() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;

		disallowContractor.setVisibility(tripFare.isSent ? View.VISIBLE : View.GONE);

		List<RouteAddress> list = tripFare.getPoints();

		boolean isAtPickup = tripFare.orderState != 4;
		if (isAtPickup) {
			vAddressType.setText(R.string.work_map_adr_start);
			RouteAddress ra = list.get(0);
			String caption = ra.getCustomText();
			vAddress.setText(caption == null ? ra.getName() : caption);

		} else {

			vAddressType.setText(R.string.work_map_arr_adr);
			// A route with only the pickup point has no destination, so a fixed city text is shown
			// instead.
			if (list.size() == 1) {
				vAddress.setText(R.string.work_map_adress_city);

			} else {

				List<String> addr = new ArrayList<>();

				for (int i = 1; i < list.size(); i++) {
					RouteAddress le = list.get(i);
					String caption = le.getCustomText();
					addr.add(caption == null ? le.getName() : caption);
				}

				vAddress.setText(TextUtils.join("\n", addr));
			}
		}
	}

	@Subscribe
	public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event) {
		updateToolbarIcons();
		updateAddress();
	}

	@Subscribe
	public void onBusUpdateOrder(BusUpdateOrders event) {
		// Update events for other orders are ignored.
		if (!event.ids.contains(orderId))
			return;

		updateToolbarIcons();
		updateAddress();
	}

	/**
	 * Runs from onResume and on every BusUPDSeconds tick. getEndTime() is the reference clock and
	 * all differences are in whole seconds. State 2 shows "time to go" in green while startDate is
	 * ahead, or "delay" in red with the overdue time. Example: 90 s ahead gives 01:30 in green, 45
	 * s past gives 00:45 in red. State 3 shows free idle the same way and paid idle once startDate
	 * is past. Any other state draws the fare and the other assigned order.
	 */
	private void updateTimer() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;


		switch (tripFare.orderState) {
			case 2: {
				vIdleButton.setVisibility(View.GONE);
				vDelay.setVisibility(View.GONE);

				if (null != tripFare.orderDate) {
					// Integer division truncates, so an orderDate less than a second ahead gives
					// diff 0 and already shows the delay button.
					long diff = (tripFare.orderDate.getMillis() - App.instance.getEndTime()) / 1000;
					vDelay.setVisibility(diff > 0 ? View.GONE : View.VISIBLE);
				}

				long s3 = (tripFare.startDate.getMillis() - App.instance.getEndTime()) / 1000;
				if (s3 > 0) {
					vToolbar.setHeaderUpText(getString(R.string.order_work_time_to_go));
					int normal = getColorCompat(R.color.text_good);
					vToolbar.setHeaderUpTextColor(normal);
					vToolbar.setHeaderTextColor(normal);

				} else {
					vToolbar.setHeaderUpText(getString(R.string.order_work_time_delay));
					s3 = -s3;
					int danger = getColorCompat(R.color.text_danger);
					vToolbar.setHeaderUpTextColor(danger);
					vToolbar.setHeaderTextColor(danger);
				}

				showElapsed(s3);
			}
			break;
			case 3: {
				vDelay.setVisibility(View.GONE);
				vIdleButton.setVisibility(View.GONE);

				long s3 = (tripFare.startDate.getMillis() - App.instance.getEndTime()) / 1000;
				if (s3 > 0) {
					int normal = getColorCompat(R.color.text_good);
					vToolbar.setHeaderUpTextColor(normal);
					vToolbar.setHeaderTextColor(normal);
					showElapsed(s3);
					vToolbar.setHeaderUpText(R.string.order_work_free_idle);
				} else {
					s3 = -s3;
					showElapsed(s3);
					vToolbar.setHeaderUpText(R.string.order_work_paid_idle);
					int danger = getColorCompat(R.color.text_danger);
					vToolbar.setHeaderUpTextColor(danger);
					vToolbar.setHeaderTextColor(danger);
				}}
			break;
			default:
				vDelay.setVisibility(View.GONE);
				vIdleButton.setVisibility(View.VISIBLE);
				updateRideInfo();
				updateReleaseOrder();
				break;
		}
	}

	/**
	 * Splits seconds into fields and drops the hours field when it is zero. Example: 3725 s gives
	 * h=1, m=2, s=5, shown as "01:02:05"; 125 s gives "02:05". Negative input is shown as "00:00".
	 */
	private void showElapsed(long s3) {
		if (s3 < 0)
			s3 = 0;

		long h = s3 / 3600;
		long m = (s3 / 60) % 60;
		long s = s3 % 60;

		String format = h != 0 ?
				String.format("%02d:%02d:%02d", h, m, s) :
				String.format("%02d:%02d", m, s);
		vToolbar.setHeaderText(format);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateTimer();
	}

	@Subscribe
	public void onBusUPDSeconds(BusUPDSeconds event) {
		updateTimer();
	}

	/**
	 * Does nothing when the order is gone; otherwise the activity shows the late-arrival screen
	 * for this order.
	 */
	@OnClick(R.id.owm_button_delay)
	public void onDelayClicked() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;

		getWorkActivity().showLateArrival(orderId);
	}

	/* Menu */

	@BindView(R.id.owm_button_delay) View vDelay;
	@BindView(R.id.owm_menu) View vMenu;
	@BindView(R.id.owm_menu_cancel_order) TextView vMenuCancelButton;
	@BindView(R.id.owm_menu_action) TextView vMenuActionButton;
	@BindView(R.id.owm_menu_ride_items) View vMenuRideItems;
	@BindView(R.id.owm_menu_rel) TextView vMenuRel;

	/**
	 * Before showing the menu, sets the action label for the current state and shows the cancel
	 * entry only when canCancel allows it. The discharging items are shown only in state 4, when
	 * the file store flag is on and settings have not disabled the button.
	 */
	@OnClick(R.id.owm_button_menu)
	public void onMenuClicked() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;

		switch (tripFare.orderState) {
			case 2: vMenuActionButton.setText(R.string.work_map_wait); break;
			case 3: vMenuActionButton.setText(R.string.work_map_work); break;
			default: vMenuActionButton.setText(R.string.work_map_done); break;
		}

		vMenuCancelButton.setVisibility(canCancel() ? View.VISIBLE : View.GONE);

		boolean r = ServiceLocator.getFileStore().isDischarging() && !App.instance.settings.disabledButtonDischarging;
		vMenuRideItems.setVisibility(tripFare.orderState == 4 && r ? View.VISIBLE : View.GONE);

		updateMenuColor();

		vMenu.setVisibility(View.VISIBLE);
	}

	/**
	 * State 2 follows the config's unbook permission. State 3 allows cancelling only once the
	 * configured wait after startDate has passed. Example: startDate T and a 300 s wait allow
	 * cancelling once the clock passes T + 300000 ms. Every other state returns false. The order
	 * is not null-checked here.
	 */
	private boolean canCancel() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);

		if (tripFare.orderState == 2)
			return ServiceLocator.getSettingsStore().config.isAllowUnbookOrder();

		if (tripFare.orderState == 3) {

			long okCancelTime = tripFare.startDate.getMillis() +
					ServiceLocator.getSettingsStore().config.getWaitingBeforeRejectSeconds() * 1000;

			return okCancelTime < App.instance.getEndTime();
		}

		return false;
	}

	@OnClick(R.id.owm_menu_cancel)
	public void onCloseMenuClicked() {
		vMenu.setVisibility(View.GONE);
	}

	/**
	 * Cancelling goes through a confirmation overlay; only its OK button sends the decline
	 * request.
	 */
	@OnClick(R.id.owm_menu_cancel_order)
	public void onCancelOrderClicked() {
		vMenu.setVisibility(View.GONE);
		vOrderCancel.setVisibility(View.VISIBLE);
	}

	@BindView(R.id.order_cancel) FrameLayout vOrderCancel;

	@OnClick(R.id.order_cancel_back)
	public void onOrderCancelBackClicked() {
		vOrderCancel.setVisibility(View.GONE);
	}

	@OnClick(R.id.order_cancel_ok)
	public void onOrderCancelOkClicked() {
		vOrderCancel.setVisibility(View.GONE);
		// The progress indicator is shown before the decline request; BusOrderDecline then clears
		// the info fragment and returns to the order list.
		getWorkActivity().showProgress();
		WSOrderDecline.request(orderId);
	}

	/**
	 * State 2 sends "arrived" only when isAtPickup() is true; otherwise it shows a toast. State 3
	 * sends "underway". State 4 starts a TaximeterTracker with a callback bound to this fragment,
	 * but only while the fragment is visible and the order has a primary tariff; otherwise it
	 * closes this screen and shows the main orders. Other states clear the info fragment.
	 */
	@OnClick(R.id.owm_menu_action)
	public void onActionClicked() {
		vMenu.setVisibility(View.GONE);
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;

		switch (tripFare.orderState) {
			case 2:
				if (isAtPickup()) {
					getWorkActivity().showProgress();
					WSOrderArrived.request(orderId);

				} else {
					showToast(getString(R.string.you_are_so_far));
				}
				break;
			case 3:
				getWorkActivity().showProgress();
				WSOrderUnderway.request(orderId);
				break;
			case 4:
				if (isVisible() &&
						tripFare.primaryTariff != null) {

						new TaximeterTracker().start(new ResultCallback(this), orderId);

				} else {
					getWorkActivity().removeFragment(this);
					getWorkActivity().showMainOrders();
				}
				break;
			default:
				getWorkActivity().clearInfoFragment();
				break;
		}
	}

	/**
	 * Builds the primary calculation from the runner registered under getTitle(). A secondary
	 * calculation is built only when the continuation runner exists and the order has a secondary
	 * tariff. If a continuation runner exists but no secondary calculation came out, including
	 * when secondaryTariff is null, progress is hidden and nothing is sent. Without a primary
	 * runner the method does nothing, not even show progress.
	 */
	final void reestimateOrder() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (!isVisible() || tripFare == null || tripFare.primaryTariff == null)
			return;

		TariffRunner runner = TaximeterManager.getInstance().get(tripFare.getTitle());
		TariffRunner secondRunner = TaximeterManager.getInstance().get(tripFare.getContinuationTitle());

		if (runner != null) {
			getWorkActivity().showProgress();
			TariffCalculation primaryCalculation = runner.createRide(tripFare);
			TariffCalculation secondaryCalculation = null;
			if (secondRunner != null && tripFare.secondaryTariff != null) {
				secondaryCalculation = secondRunner.createRide(tripFare);
			}

			if (primaryCalculation == null || (
						secondRunner != null &&
						secondaryCalculation == null)) {
				getWorkActivity().hideProgress();
				return;
			}
			WSReestimateOrder.request(tripFare.idSuffix, primaryCalculation, secondaryCalculation);
		}
	}

	@Subscribe
	public void onBusOrderDecline(BusOrderDecline event) {
		if (!isVisible())
			return;

		getWorkActivity().clearInfoFragment();
		getWorkActivity().showMainOrders();
	}

	@Subscribe
	public void onBusOrderReestimated(BusOrderReestimated event) {
		if (event.onlyIdle)
			return;

		TripFare orderFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (orderFare == null)
			return;

		ActivityWork workActivity = getWorkActivity();
		if (workActivity != null)
			workActivity.showOrderFinish(orderId, event.theRide, event.rideCont);
	}

	@OnClick(R.id.owm_menu_details)
	public void onMenuDetialsClicked() {
		vMenu.setVisibility(View.GONE);
		getWorkActivity().openOrderScreen(orderId, true);
	}

	/**
	 * True only when the order exists and isPositionUnreliable() returns true. onActionClicked
	 * sends "arrived" only in that case.
	 */
	private boolean isAtPickup() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		return tripFare != null && tripFare.isPositionUnreliable();
	}

	@Override
	public boolean consumesBackPress() {
		if (vOrderCancel.getVisibility() == View.VISIBLE) {
			vOrderCancel.setVisibility(View.GONE);
			return true;
		}

		if (vMenu.getVisibility() == View.VISIBLE) {
			vMenu.setVisibility(View.GONE);
			return true;
		}

		return super.consumesBackPress();
	}

	@BindView(R.id.owm_ride_time) TextView vRideTime;
	@BindView(R.id.owm_ride_dist) TextView vRideDist;
	@BindView(R.id.owm_ride_speed) TextView vRideSpeed;

	/**
	 * Only state 4 with a primary tariff is drawn. A missing primary runner is registered through
	 * registerRate; a non-null result means the lookup is retried. When a secondary tariff exists,
	 * its runner must already exist or be registered here, or the method returns before drawing.
	 * Both runners then advance each tick, the one read for display last.
	 */
	@SuppressLint("DefaultLocale")
	private void updateRideInfo() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare.orderState != 4 ||
				tripFare.primaryTariff == null)
			return;

		TariffRunner runner = TaximeterManager.getInstance().get(tripFare.getTitle());

		if (runner == null &&
				tripFare.registerRate(tripFare.primaryTariff, tripFare.getTitle()) != null) {
			runner = TaximeterManager.getInstance().get(tripFare.getTitle());
		}

		if (runner == null)
			return;

		if (
				tripFare.secondaryTariff != null &&
						TaximeterManager.getInstance().get(tripFare.getContinuationTitle()) == null &&
						tripFare.registerRate(tripFare.secondaryTariff, tripFare.getContinuationTitle()) == null) {
			return;
		}

		// The runner not shown (primary or continuation) is advanced here. The runner for
		// getDisplayTitle() is then advanced and read for the figures shown.
		if (tripFare.useContinuation) {
			runner.createRide(tripFare);
		} else {
			TariffRunner cont = TaximeterManager.getInstance().get(tripFare.getContinuationTitle());
			if (cont != null)
				cont.createRide(tripFare);
		}

		// Looked up again by getDisplayTitle(), because that title may name either runner. If no
		// runner is registered under it, the app exits.
		runner = TaximeterManager.getInstance().get(tripFare.getDisplayTitle());
		if (runner == null) {
			getWorkActivity().exitApp();
			return;
		}

		// Any exception in calculation or formatting is logged and the rest of the redraw is
		// skipped until the next tick.
		try {
			TariffCalculation calculation = runner.createRide(tripFare);
			// A runner that returns no result falls back to the last stored calculation, which is
			// then written back to the order.
			if (calculation == null)
				calculation = tripFare.rateCalculator;
			tripFare.rateCalculator = calculation;

			if (calculation == null) {
				vToolbar.setHeaderText(getString(R.string.ftx_title));
				vIdleButton.setVisibility(View.GONE);
				return;
			}

			float totalAmount = calculation.getTotalAmount();
			// Amounts under 1000 show the fraction as superscript digits. Example: 123.456 rounds
			// to 12346 cents, shown as "123" with "46" raised. Amounts of 1000 or more are rounded
			// to a whole number.
			if (totalAmount < 1000.0f) {
				int cents = Math.round(100.0f * totalAmount);
				int cop = cents % 100;
				vToolbar.setHeaderText(Html.fromHtml(String.format((cents / 100) + "<sup><small><u>%02d</u></small></sup>", cop)));
			} else {
				vToolbar.setHeaderText("" + FormatUtils.roundToInt(totalAmount));
			}

			vToolbar.setHeaderTextSize(40.0F);

			// Ride time counts from the order's endDate. Example: 3725 s gives 62 total minutes
			// and 5 seconds, so hours=1 and minutes=2, shown as "1:02:05". 125 s gives "2:05",
			// with the minutes unpadded when there are no hours.
			long time = (App.instance.getEndTime() - tripFare.endDate.getMillis()) / 1000;

			int totalMinutes = (int) (time / 60);
			int totalSeconds = (int) (time % 60);
			int hours = totalMinutes / 60;
			int minutes = hours > 0 ?
					totalMinutes % 60 :
					totalMinutes;

			String minutesString = (minutes < 10 ? "0" : "") + minutes;
			String hoursString = hours > 0 ?
					hours + ":" + minutesString :
					minutes + "";
			String secondsString = (totalSeconds < 10 ? "0" : "") + totalSeconds;
			vRideTime.setText(String.format("%s:%s", hoursString, secondsString));
			// The calculation's distance is in metres; it is divided by 1000 before formatting.
			vRideDist.setText(FormatUtils.roundUpToString(calculation.config.distance / 1000.0F));

			Location location = ServiceLocator.getLocation();
			// Only the km/h result is cut to a whole number: 13.9 m/s gives 50 km/h. A missing fix
			// shows 0.
			int speed = location != null ?
					(int) (location.getSpeed() * 3600 / 1000) :
					0;
			vRideSpeed.setText(String.format("%d", speed));

			updateIdleView(calculation);

		} catch (Exception e) {
			Log.e("test", "", e);
		}
	}

	@BindView(R.id.owm_rel_placement) View vReleaseOrderPlacement;
	@BindView(R.id.owm_rel_adress_start) TextView vReleaseOrderAddress;

	/**
	 * Shows the entry for another order assigned to the driver, with its first address, whenever
	 * the repository has one.
	 */
	private void updateReleaseOrder() {
		TripFare releaseOrder = ServiceLocator.getSettingsStore().orderRepository.findOtherAssignedOrder(orderId);
		if (releaseOrder != null) {
			vReleaseOrderPlacement.setVisibility(View.VISIBLE);
			vReleaseOrderAddress.setText(releaseOrder.firstAddress);

		} else {
			vReleaseOrderPlacement.setVisibility(View.GONE);

		}
	}

	@OnClick(R.id.owm_rel_start)
	public void onReleaseOrderClicked() {
		// Opens that other order by its idSuffix. Nothing happens if it disappeared since the last
		// tick.
		TripFare releaseOrder = ServiceLocator.getSettingsStore().orderRepository.findOtherAssignedOrder(orderId);
		if (releaseOrder != null)
			getWorkActivity().openOrder(releaseOrder.idSuffix);
	}

	/* Idle timer */

	@BindView(R.id.owm_button_idle) View vIdleButton;
	@BindView(R.id.owm_button_idle_icon) ImageView vIdleIcon;
	@BindView(R.id.owm_button_idle_time) TextView vIdleTime;
	@BindView(R.id.owm_toolbar) ToolbarV1 vToolbar;
	@BindView(R.id.owm_address) TextView vAddress;
	@BindView(R.id.cont_name_disallow_contractor) LinearLayout disallowContractor;
	@BindView(R.id.owm_address_type) TextView vAddressType;

	/**
	 * pendingCount 3 gives an orange button, a play icon and white time text; any other value
	 * gives a white button, the idle icon and black text. The time is shown only when
	 * getTotalTime() is positive. A cancelled calculation shows startTime instead. Both values are
	 * milliseconds, divided by 1000 before formatMinutes.
	 */
	private void updateIdleView(TariffCalculation calculation) {
		vIdleButton.setBackgroundResource(calculation.pendingCount == 3 ?
				R.drawable.round_button_orange :
				R.drawable.round_button_white);

		long idleTime = calculation.getTotalTime();
		if (idleTime > 0) {
			vIdleTime.setVisibility(View.VISIBLE);
			if (calculation.pendingCount == 3) {
				vIdleIcon.setImageResource(R.drawable.icon_play);
				vIdleTime.setTextColor(0xffffffff);
			} else {
				vIdleIcon.setImageResource(R.drawable.icon_idle_b);
				vIdleTime.setTextColor(0xff000000);
			}
			if (calculation.cancelled) {
				vIdleTime.setText(AppConfig.formatMinutes((int) (calculation.startTime / 1000)));
			} else {
				vIdleTime.setText(AppConfig.formatMinutes((int) (idleTime / 1000)));
			}

		} else {
			vIdleTime.setVisibility(View.GONE);
			vIdleIcon.setImageResource(R.drawable.icon_idle_b);
		}
	}

	/**
	 * Sets both the primary and continuation runners active when registered, then redraws at once
	 * rather than waiting for the next tick.
	 */
	@OnClick(R.id.owm_button_idle)
	public void onIdleClicked() {
		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null)
			return;


		TariffRunner r = TaximeterManager.getInstance().get(tripFare.getTitle());
		if (r != null) {
			r.setActive(true);
		}

		r = TaximeterManager.getInstance().get(tripFare.getContinuationTitle());
		if (r != null) {
			r.setActive(true);
		}

		updateRideInfo();
	}

	/* Exempt */

	@OnClick(R.id.owm_menu_rel)
	public void onExemptClicked() {
		vMenu.setVisibility(View.GONE);
		// Flips the stored discharging flag and sends the new value. The menu text color reflects
		// it the next time the menu opens.
		ServiceLocator.getFileStore().setDischarging(!ServiceLocator.getFileStore().isDischarging());
		WSMethodOrdersDischarging.request(ServiceLocator.getFileStore().isDischarging());
	}

	/* Add point */

	private boolean nearPoint = false;

	/**
	 * Adds the current position as a new route point, but only when checkNearPoint finds it far
	 * enough from the last point and the fix is usable. A usable fix has a non-zero latitude and
	 * accuracy under 50 m. The position is stored as the shared current location and a
	 * nearest-address lookup is sent. Its result arrives in onBusAddressFindNearest.
	 */
	@OnClick(R.id.owm_menu_add_point)
	public void onAddPoint() {
		vMenu.setVisibility(View.GONE);
		if (ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId) == null) {
			getWorkActivity().updateScreenState();
		}

		checkNearPoint();
		if (!nearPoint)
			return;

		Location location = ServiceLocator.getLocation();
		if (location != null && location.getLatitude() != 0.0 && location.getAccuracy() < 50.0F) {
			onMapCenterChanged(new LatLng(location.getLatitude(), location.getLongitude()));
			ru.aldera.hivetaxidriverapp.network.WSAddressFindNearest.request(location.getLatitude(), location.getLongitude());
		} else {
			showToast(getString(R.string.no_connection_with_satellites));
		}

	}

	// Sets nearPoint when the current position is more than 150 m from the last route point
	private void checkNearPoint() {
		// Always compares against the last route point. A point without coordinates clears the
		// flag, so no point is added.
		TripFare t = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (t == null) {
			getWorkActivity().updateScreenState();
			return;
		}

		List<RouteAddress> routeList = t.getPoints();
		RouteAddress routeAddress = routeList.get(routeList.size() - 1);
		WS_AddressPoint current = routeAddress.getPoint();
		if (current == null) {
			clearNearPoint();
			return;
		}

		WS_AddressPoint.GjPoint point = current.point;
		if (point == null) {
			clearNearPoint();
			return;
		}

		// GeoJSON coordinates are ordered longitude then latitude, so index 0 is longitude.
		double lng = point.coordinates[0];
		double lat = point.coordinates[1];

		Location location = ServiceLocator.getLocation();
		if (location != null && location.getLatitude() != 0.0 && location.getAccuracy() < 50.0F) {
			float[] ds = {0.0F};
			Location.distanceBetween(lat, lng,
					location.getLatitude(), location.getLongitude(), ds);

			// Example: 200 m from the last point sets the flag; exactly 150 m clears it.
			if (ds[0] > 150.0f) {
				markNearPoint();
			} else {
				clearNearPoint();
			}

		} else {
			showToast(getString(R.string.no_connection_with_satellites));
			clearNearPoint();
		}
	}

	private void clearNearPoint() {
		nearPoint = false;
	}

	private void markNearPoint() {
		nearPoint = true;
	}

	@Override
	public void onMapCenterChanged(LatLng central) {
		ServiceLocator.currentLocation = central;
	}

	@Subscribe
	public void onBusAddressFindNearest(BusAddressFindNearest event) {
		if (!isVisible())
			return;

		Location location = ServiceLocator.getLocation();
		if (location == null || location.getLatitude() == 0.0 || location.getAccuracy() >= 50.0F) {
			showToast(getString(R.string.no_connection_with_satellites));
			return;
		}

		TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
		if (tripFare == null) {
			getWorkActivity().updateScreenState();
			return;
		}

		List<WS_Address> result = event.result;
		if (result == null || result.size() == 0) {
			ReverseGeocoder.create(new AddressResolveListener(this, tripFare)).geocode(ServiceLocator.currentLocation);
			return;
		}

		WS_Address addr = result.get(0);
		addRoutePoint(tripFare, addr);
	}

	/**
	 * The city and region fields of the address are cleared before it is sent. The route list is
	 * copied, so the order's own list is left unchanged and only the copy with the new address
	 * goes into the edit-route request.
	 */
	void addRoutePoint(TripFare tripFare, WS_Address addr) {
		addr.cityName = null;
		addr.regionShortName = null;
		addr.regionName = null;
		addr.cityShortName = null;

		List<WS_Address> route = tripFare.route.route;
		List<WS_Address> updateList = new ArrayList<>(route);
		updateList.add(addr);

		getWorkActivity().showProgress();
		WSOrderEditRoute.request(orderId, updateList);
	}

	@OnClick(R.id.owm_menu_add_address)
	public void onAddAdress() {
		// The menu is hidden before the add-address activity starts, so it is closed on return.
		vMenu.setVisibility(View.GONE);

		AddAddrActivity.start(getWorkActivity(), orderId);
	}

	@Override
	public void onMapLoaded() {
		// ignore
	}

	/**
	 * This screen gives the map no address host and returns null.
	 */
	@Override
	public AdressMapsAbstract getMapsHost() {
		// ignore
		return null;
	}

	@Override
	public void onMapUnavailable() {

	}

	/**
	 * The discharging entry uses the link color while discharging is on, and the theme's main text
	 * color otherwise.
	 */
	private void updateMenuColor() {
		int normal = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main);
		vMenuRel.setTextColor(getColorCompat(ServiceLocator.getFileStore().isDischarging() ? R.color.text_link : normal));
	}
}
