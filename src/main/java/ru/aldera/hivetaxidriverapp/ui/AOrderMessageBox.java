/*
 * Shows one order as a popup: onCreate applies the order-dialog theme, binds the views, registers
 * with the app bus and starts a 7000 ms countdown that ticks every 1000 ms, then handles the
 * launching intent. onNewIntent looks the order up by id and bindOrder fills the row views from
 * it, closing the popup if the order is not found. Touch handling turns a gesture into a choice: a
 * fast horizontal fling closes the popup, and a slower release opens ActivityWork on that order.
 * onDestroy undoes the bus registration, the view binding and the countdown.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class AOrderMessageBox extends AppCompatActivity {
	/**
	 * Set by ButterKnife.bind in onCreate; onDestroy unbinds it, so it is not null once onCreate
	 * has run.
	 */
	private Unbinder unbinder;
	/**
	 * Held so that a restart or onDestroy can cancel a running countdown before it fires again.
	 */
	private CountDownTimer countDownTimer;
	@BindView(R.id.io_distance_to_start_icon) ImageView ioDistanceToStartIcon;
	@BindView(R.id.order_info_dt_supply_distance) TextView orderRowSupplyDistance;
	@BindView(R.id.order_row_km) TextView orderRowKm;
	@BindView(R.id.order_info_dt_preicon) ImageView ordersRowPreicon;
	@BindView(R.id.order_info_dt_pretime) TextView ordersRowPretime;
	@BindView(R.id.order_row_start_addr) TextView orderRowStartAddr;
	@BindView(R.id.order_row_finish_addr) TextView orderRowFinishAddr;
	@BindView(R.id.order_row_beznal) ImageView orderRowBeznal;
	@BindView(R.id.order_row_client_cost) TextView orderRowClientCost;
	@BindView(R.id.order_row_driver_cost) TextView orderRowDriverCost;
	@BindView(R.id.order_row_driver_cost_minimum) TextView orderRowDriverCostMinimum;
	@BindView(R.id.order_row_status_icon) ImageView orderRowStatusIcon;
	@BindView(R.id.order_row_status) TextView orderRowStatus;
	@BindView(R.id.aomb_list_fare_short_name) TextView ordersListFareShortName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or the inflated layout
		// would not use it.
		setTheme(ServiceLocator.getFileStore().getOrderDialogTheme());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_orders_rowlayout);
		unbinder = ButterKnife.bind(this);
		// Registration here is paired with unregister in onDestroy; a missing unregister would
		// keep the bus pointing at a destroyed activity.
		App.instance.getBus().register(this);

		// Only onCreate starts the countdown, so a later onNewIntent shows a new order without
		// resetting the timer.
		startCountdown();
		if(getIntent() != null){
			onNewIntent(getIntent());
		}
	}

	/**
	 * Cancelling first keeps only one timer alive: with two running, both would fire.
	 */
	private void startCountdown(){
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		countDownTimer = new BoxOrderCountdownTimer(this, 7000,1000);
		countDownTimer.start();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper.wrap(base));
	}

	@Override
	public void onNewIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		// All three must hold: an intent without the "orderId_box" extra or with another action
		// leaves the views unchanged.
		if (bundle != null && bundle.containsKey("orderId_box") && "SHOW_ORDER_MESSAGE".equals(intent.getAction())) {
			// A missing id would read as 0; if the repository then finds no order, bindOrder
			// closes the popup.
			long orderId = bundle.getLong("orderId_box", 0);
			// Kept in currentOrder because the tap handler in onTouchEvent needs the order's
			// idSuffix later.
			currentOrder = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);

			bindOrder(currentOrder);
		}
	}

	private void bindOrder(TripFare order) {
		// A null order (for example an id the repository no longer holds) closes the popup at once
		// instead of showing empty fields.
		if(order == null){
			finish();
			return;
		}

		String finishAddress = order.lastAddressName;
		Context context = ServiceLocator.getContext();
		if (finishAddress == null || finishAddress.isEmpty()) {
			finishAddress = context.getResources().getString(R.string.currentOrdersNoFinishAddr);
		}

		// Orders with intermediate stops get a "... " prefix, so a finish address "Airport" shows
		// as "... Airport".
		if (order.hasIntermediate) {
			finishAddress = "... " +finishAddress;
		}

		// pickByTheme chooses between the two colour resources by the current theme; the same
		// colour is reused below for the client cost of cash orders.
		int textColour = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.text_white);
		orderRowFinishAddr.setText(finishAddress);
		orderRowStartAddr.setTextColor(getColor2(textColour));
		orderRowFinishAddr.setTextColor(getColor2(textColour));

		orderRowStartAddr.setText(order.firstAddress);

		//Сумма

		orderRowClientCost.setText(order.isCheckComplete() ? FormatUtils.formatAmount(context, FormatUtils.toCurrencyDecimal(order.startLng)) :
				(orderRowClientCost.getContext().getString(R.string.order_info_by_way_) + App.instance.settings.currencySymbol));

		// A zero startLng gets the smaller 14 sp text, because the wider "by way" label is then
		// likely; any other value gets 24 sp.
		orderRowClientCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, order.startLng == 0 ? 14 : 24);

		// With lastPrice set, that price is the main driver cost and lastDistance feeds the
		// "minimum" line, rounded to an int with the currency symbol added; without lastPrice,
		// lastDistance itself becomes the main cost and the minimum line is cleared.
		if (order.lastPrice != null) {
			orderRowDriverCost.setText(FormatUtils.formatAmountWithPrefix(context, "", FormatUtils.toCurrencyDecimal(order.lastPrice)));
			if (order.lastDistance != null) {
				orderRowDriverCostMinimum.setText(FormatUtils.styleCurrencySymbols(
						String.format(
								context.getResources().getString(R.string.order_list_view_mincost_),
								FormatUtils.roundToInt(order.lastDistance).toString() + App.instance.settings.currencySymbol) ));
			} else {
				orderRowDriverCostMinimum.setText("");
			}

		} else {
			if (order.lastDistance != null) {
				orderRowDriverCost.setText(FormatUtils.formatAmount(context, FormatUtils.toCurrencyDecimal(order.lastDistance)));
			} else {
				orderRowDriverCost.setText("");
			}
			orderRowDriverCostMinimum.setText("");
		}

		// A disabled order swaps in a different distance icon.
		int rsIcoDist = R.drawable.io_distance;
		if (!order.enabled) {
			rsIcoDist = R.drawable.v3_ic_distance_from_finish;
		}
		ioDistanceToStartIcon.setImageResource(rsIcoDist);

		// States 2, 3 and 4 show a status icon and header text in place of the supply distance;
		// every other state shows the distance and the pre-order time block instead.
		switch (order.orderState) {
			case 2:
				orderRowStatusIcon.setVisibility(View.VISIBLE);
				orderRowStatusIcon.setImageResource(R.drawable.orders_list_assigned_client_current);

				orderRowStatus.setVisibility(View.VISIBLE);
				orderRowStatus.setText(R.string.order_work_header_go);
				orderRowKm.setVisibility(View.GONE);
				orderRowSupplyDistance.setVisibility(View.GONE);
				break;
			case 3:
				orderRowStatusIcon.setVisibility(View.VISIBLE);
				orderRowStatusIcon.setImageResource(R.drawable.orders_list_adress_client_current);

				orderRowStatus.setVisibility(View.VISIBLE);
				orderRowStatus.setText(R.string.order_work_header_wait);
				orderRowKm.setVisibility(View.GONE);
				orderRowSupplyDistance.setVisibility(View.GONE);
				break;
			case 4:
				orderRowStatusIcon.setVisibility(View.VISIBLE);
				orderRowStatusIcon.setImageResource(R.drawable.orders_list_work_current);

				orderRowStatus.setVisibility(View.VISIBLE);
				orderRowStatus.setText(R.string.order_work_header_work);
				orderRowKm.setVisibility(View.GONE);
				orderRowSupplyDistance.setVisibility(View.GONE);
				break;
			default:
				orderRowStatusIcon.setVisibility(View.GONE);
				orderRowStatus.setVisibility(View.GONE);
				orderRowKm.setVisibility(View.VISIBLE);
				orderRowSupplyDistance.setVisibility(View.VISIBLE);

				// Checked in order: an expired wait shows the confirm text in the danger colour;
				// otherwise a paused order shows its subtitle with a clock icon, or failing that
				// its reference with a calendar icon.
				if (order.isWaitingExpired()) {
					ordersRowPreicon.setVisibility(View.GONE);
					ordersRowPretime.setVisibility(View.VISIBLE);
					ordersRowPretime.setText(R.string.order_info_confirm);
					ordersRowPretime.setTextColor(getColor2(ServiceLocator.getFileStore().pickByTheme(R.color.text_danger, R.color.night_text_danger)));
				} else if (order.isPaused) {
					String subtitle = order.subtitle;
					String reference = order.reference;

					// If both subtitle and reference are null, the visibility of the icon and text
					// is left as it was.
					if (subtitle != null) {
						ordersRowPretime.setText(subtitle);
						ordersRowPreicon.setImageResource(R.drawable.orders_list_time);
						ordersRowPreicon.setVisibility(View.VISIBLE);
						ordersRowPretime.setVisibility(View.VISIBLE);
					} else if (reference != null) {
						ordersRowPretime.setText(reference);
						ordersRowPreicon.setImageResource(R.drawable.orders_list_calendar);
						ordersRowPreicon.setVisibility(View.VISIBLE);
						ordersRowPretime.setVisibility(View.VISIBLE);
					}

					ordersRowPretime.setTextColor(App.instance.getResources().getColor(ServiceLocator.getFileStore().pickByTheme(R.color.text_extra, R.color.night_text_extra)));
				} else {
					ordersRowPreicon.setVisibility(View.GONE);
					ordersRowPretime.setVisibility(View.GONE);
				}

				// Tariff type 2 hides the supply distance even though the default branch made it
				// visible above; a distance of 0 shows "--" instead of a number.
				if (order.getTariffType() == 2) {
					orderRowSupplyDistance.setVisibility(View.GONE);
					orderRowKm.setVisibility(View.GONE);
				} else {
					orderRowSupplyDistance.setVisibility(View.VISIBLE);
					orderRowKm.setVisibility(View.VISIBLE);
					if(order.distanceKm == 0){
						orderRowSupplyDistance.setText("--");
					}else {
						orderRowSupplyDistance.setText(FormatUtils.roundUpToString(order.distanceKm));
					}
				}
		}

		// The icon drawable is replaced only when paymentMethod is exactly "cashless"; any other
		// non-cash method keeps the icon already in the layout but still makes it visible.
		if (order.isNonCash()) {
			if ("cashless".equals(order.paymentMethod)) {
				orderRowBeznal.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.ic_cash_less));
			}
			orderRowBeznal.setVisibility(View.VISIBLE);
			orderRowClientCost.setTextColor(getColor2(R.color.text_extra));
		} else {
			orderRowBeznal.setVisibility(View.GONE);
			orderRowClientCost.setTextColor(getColor2(textColour));
		}

		// The tariff label appears only when the tariff and a non-empty short name both exist.
		if (order.tariff != null && order.tariff.shortName != null && order.tariff.shortName.length() != 0) {
			ordersListFareShortName.setVisibility(View.VISIBLE);
			ordersListFareShortName.setText(order.tariff.shortName);
		} else {
			ordersListFareShortName.setVisibility(View.GONE);
		}


	}


	/**
	 * Created on ACTION_DOWN and recycled on ACTION_UP or ACTION_CANCEL, so it is null between
	 * gestures.
	 */
	private VelocityTracker velocityTracker = null;
	/**
	 * Signed peak speeds in pixels per second for the current gesture, reset on each ACTION_DOWN.
	 */
	private float peakVelocityX = 0.0f;
	private float peakVelocityY = 0.0f;
	/**
	 * Written by onNewIntent and read by onTouchEvent when a tap opens the order.
	 */
	private TripFare currentOrder;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch event is consumed (the method returns true), so the whole popup behaves as
		// one surface: a horizontal peak beyond 2000 px/s in either direction closes it, and
		// anything slower opens the order on release.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(event);
				peakVelocityX = 0.0f;
				peakVelocityY = 0.0f;
				break;
			case MotionEvent.ACTION_MOVE:
				if (velocityTracker != null) {
					velocityTracker.addMovement(event);
					// The argument 1000 makes the velocities pixels per second. The peaks are
					// compared by absolute value but stored with their sign, so -2500 beats 1800
					// and trips the close check.
					velocityTracker.computeCurrentVelocity(1000);
					final float velocityX = velocityTracker.getXVelocity();
					final float velocityY = velocityTracker.getYVelocity();
					// The peaks keep the fastest velocity seen in either direction.
					if (Math.abs(velocityX) > Math.abs(peakVelocityX)) {
						peakVelocityX = velocityX;
					}
					if (Math.abs(velocityY) > Math.abs(peakVelocityY)) {
						peakVelocityY = velocityY;
					}
					if(peakVelocityX > 2000 || peakVelocityX < -2000){
						finish();
					}
				} else {
					// A move without a tracker (for example after ACTION_CANCEL) closes the popup.
					finish();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only the horizontal peak decides, so a fast vertical swipe still counts as a
				// tap. Example: peakVelocityX 1500 opens ActivityWork, while a peak of -2100 has
				// already closed the popup during the move.
				if (peakVelocityX < 2000 && peakVelocityX > -2000) {
					if (currentOrder != null) {
						//show offer order
						Intent intent = new Intent(AOrderMessageBox.this, ActivityWork.class );
						intent.putExtra( "orderId", currentOrder.idSuffix );
						intent.setAction( "SHOW_OFFER_ORDER" );
						// FLAG_ACTIVITY_CLEAR_TOP lets an ActivityWork already in the task receive
						// the SHOW_OFFER_ORDER request instead of being stacked again.
						intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
						startActivity( intent );
					}
					finish();
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		App.instance.getBus().unregister(this);
		super.onDestroy();
		unbinder.unbind();

		// Cancelling stops any further timer callbacks from reaching this destroyed activity.
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}

	/**
	 * ContextCompat resolves the colour on API levels older than 23, where Context.getColor is
	 * missing.
	 */
	private int getColor2(int colorResId){
		return ContextCompat.getColor(this, colorResId);
	}
}
