/*
 * Shows the running fare for one order and handles the driver's actions on it while the trip is in
 * progress. Each BusUPDSeconds tick and each onResume call refreshOrderView, which looks the order
 * up in orderRepository, advances its TariffRunner instances from TaximeterManager, and draws
 * cost, distance, speed, idle timer, payment type and bonus. The buttons toggle idle and
 * discharging, open navigation, call the dispatcher or client, and start finishing through
 * TaximeterTracker, which gets this fragment as its OrderTimerListener. onReadyToReestimate sends
 * the final calculations, and the BusOrderReestimated reply opens the finish screen. The fields
 * orderId, freeTime and finishRequested are shared across these paths.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdPopupMessage;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.data.AppConfig;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.taximeter.TariffRunner;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.menu.FCallClient;
import ru.aldera.hivetaxidriverapp.ui.views.FPopupHive;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class V3FTaximetr extends BaseButterFragment implements OrderTimerListener {


    /**
     * The "id" argument set here is read back in onCreate into orderId.
     */
    public static BaseButterFragment createForOrder(long orderId){
        return new V3FTaximetr().withViewId(R.layout.v3_f_taximetr).withLong("id", orderId);
    }

    /**
     * When isFinish is true, onActivityCreated starts the finish flow as soon as the fragment is
     * first shown.
     */
    public  static BaseButterFragment createForFinishedOrder(long orderId, boolean isFinish){
        return new V3FTaximetr().withViewId(R.layout.v3_f_taximetr).withLong("id", orderId).withBoolean("isFinish", isFinish);
    }

    // region Поля
    private long orderId;
    /**
     * Set only when there is no saved state, so recreating the fragment does not run the finish
     * flow again.
     */
    private boolean finishRequested;

    @BindView(R.id.adress_start) TextView adressStart;
    @BindView(R.id.tt_time_route) TextView timeRoute;
    @BindView(R.id.tt_icon_tipe_cost) ImageView iconTipeCost;
    @BindView(R.id.tt_speede_route) TextView speedRoute;
    @BindView(R.id.tt_km_route) TextView kmRoute;
    @BindView(R.id.tt_app_name) TextView pagName;
    @BindView(R.id.tt_info_wait) TextView infoWait;
    @BindView(R.id.tt_rub) TextView rub;
    @BindView(R.id.tt_kop) TextView kop;
    @BindView(R.id.tt_button_idle) LinearLayout buttonIdle;
    @BindView(R.id.tt_button_exempt) LinearLayout buttonExempt;
    @BindView(R.id.tt_ic_time_route) View icTimeRoute;
    @BindView(R.id.tt_bonus_cont) View bonusCont;
    @BindView(R.id.tt_bonus_value) TextView bonusValue;
    @BindView(R.id.layot_gps_info) View layotGpsInfo;
    @BindView(R.id.layot_connect_info) View connectInfo;
    @BindView(R.id.error_view_gps) View errorViewG;
    @BindView(R.id.error_view_con) View errorViewC;
    @BindView(R.id.cont_rel) View contRel;
    @BindView(R.id.tt_short_name) TextView shortName;
    /**
     * Not bound by BindView but looked up by hand in onActivityCreated, so it can stay null and
     * showGeoZone checks for that.
     */
    TextView geoZone;
    @BindView(R.id.tt_text_tipe_cost) TextView textTipeCost;
    @BindView(R.id.tt_work_call) View workCall;
    @BindView(R.id.tt_cont_tipe_cost) View contTipeCost;
    @BindView(R.id.tt_button_ic_status) ImageView buttonStatusIdle;
    @BindView(R.id.tt_idle_time) TextView ttIdleTime;
    @BindView(R.id.tt_idle_time_value) TextView ttIdleTimeOnValue;



    // endregion

    // region Жизненный цикл
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, orderId stays 0 and finishRequested stays false.
        if (getArguments() == null)
            return;

        orderId = getArguments().getLong("id");
        // Requiring savedInstanceState == null makes the finish request one-shot for each fragment
        // instance.
        finishRequested = savedInstanceState == null && getArguments().getBoolean("isFinish", false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The discharging flag is saved here and written back to the file store in
        // onActivityCreated after recreation.
        outState.putBoolean("isOrdersDischarging",  ServiceLocator.getFileStore().isDischarging());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (finishRequested) {
            // Cleared before the call so the finish flow is started only once.
            finishRequested = false;
            onFinishClicked();
        }

        pagName.setText(getString(R.string.taximeter));

        View view = getView();
        if (view!= null) {
            // If the layout has no such view, the cast gets null and geoZone stays null.
            geoZone = (TextView) view.findViewById(R.id.tt_geo_zone);
        }

        if (savedInstanceState != null) {
            boolean res = savedInstanceState.getBoolean("isOrdersDischarging", false);
            // Restores the store's flag from the bundle and restyles the exempt button to match.
            ServiceLocator.getFileStore().setDischarging(res);
            refreshExemptStyle();
        }


    }

    // endregion

    // region Идол
    @OnClick(R.id.tt_button_idle)
    public void onIdleButtonClicked() {

        // freeTime comes from the last updateIdleState. A non-zero value shows the popup with the
        // remaining time, and zero activates the tariff runners. freeTime starts at -1, so a tap
        // before the first refresh also takes the error branch.
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (trip == null)
            return;

        if (freeTime != 0)
            showIdleError();
        else
            applyOrderZones(trip);


    }

    /**
     * Both runners are activated before the null check on the default one, so the continuation
     * runner is activated even when the default is missing. Only then is the view redrawn.
     */
    private void applyOrderZones(TripFare trip) {

        TariffRunner runnerDefault = TaximeterManager.getInstance().get(trip.getTitle());
        TariffRunner runnerTo = TaximeterManager.getInstance().get(trip.getContinuationTitle());

        if (runnerDefault != null)
            runnerDefault.setActive(true);

        if (runnerTo != null)
            runnerTo.setActive(true);

        if (runnerDefault == null)
            return;

        refreshOrderView();

    }

    @OnClick(R.id.tt_view_slide_menu)
    public void onOpenSlideMenuClicked() {
        App.instance.getBus().post(new BusOnHamburgerPressed());
    }

    @OnClick(R.id.tt_button_menu)
    public void onMenuClicked() {
        getWorkActivity().showExtraFragment(V3FtaximetrOther.newInstance(orderId));
    }

    // Ищем другой заказ, который находится в состоянии 2.
    private long findOtherActiveOrderId() {

        // Returns the first match in repository order. 0 means no other order for
        // updateStartAddress and onContRel.
        for (TripFare trip : ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders()) {
            if (trip.idSuffix != orderId && trip.orderState == 2)
                return trip.idSuffix;
        }

        return 0;
    }
    // endregion

    // region Информация в интерфейсе

    @SuppressLint("DefaultLocale")
    private void refreshOrderView() {
        // Only orders in state 4 that have a primary tariff are drawn. updateCost must run first
        // because it sets the cost views and returns the calculation the later steps need.
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (trip == null)
            return;

        if (trip.orderState != 4)
            return;

        if (trip.primaryTariff == null)
            return;

        TariffCalculation calc = updateCost(trip);
        if (calc == null)
            return;

        updateSpeed();
        updateBonus(trip);
        updateStartAddress();
        updateTimeRoute(trip);
        showDistance(calc);

        updateShortName(trip);
        showGeoZone(trip);
        updateIdleState(calc);
        updatePaymentType(trip);
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation event) {
        updateGpsInfo();
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged event) {
        updateConnectionInfo();
    }

    /**
     * Registers any missing runner on demand with registerRate, feeds the ride to the primary or
     * continuation runner, then gets the figures from the runner named by getDisplayTitle. The
     * result is stored on trip.rateCalculator. When createRide returns null, the previous
     * calculation is reused.
     */
    private TariffCalculation updateCost(TripFare trip) {

        if (trip.primaryTariff == null || trip.getTitle() == null)
            return null;

        TaximeterManager manager = TaximeterManager.getInstance();
        TariffRunner runner = manager.get(trip.getTitle());
        if (runner == null) {
            // A failed registration aborts the whole update and leaves the views as they were.
            if (trip.registerRate(trip.primaryTariff, trip.getTitle()) == null)
                return null;
            runner = manager.get(trip.getTitle());
        }

        if (runner == null)
            return null;

        // A secondary tariff that cannot be registered also aborts the update, even though the
        // primary runner exists.
        if (trip.secondaryTariff != null && manager.get(trip.getContinuationTitle()) == null
                && trip.registerRate(trip.secondaryTariff, trip.getContinuationTitle()) == null)
            return null;

        // useContinuation chooses which runner gets this tick's createRide call before the display
        // runner is asked for the figures.
        if (trip.useContinuation) {
            runner.createRide(trip);
        } else {
            TariffRunner runnerContinue = TaximeterManager.getInstance().get(trip.getContinuationTitle());
            if (runnerContinue != null)
                runnerContinue.createRide(trip);
        }

        TariffRunner runner2 = manager.get(trip.getDisplayTitle());
        if (runner2 == null) {
            // Without a runner for the display title the app is exited instead of drawing a fare.
            getWorkActivity().exitApp();
            return null;
        }

        TariffCalculation calc = runner2.createRide(trip);
        // Keeps the last known calculation so a missing result does not blank a fare that was
        // already shown.
        if (calc == null)
            calc = trip.rateCalculator;
        trip.rateCalculator = calc;

        if (calc == null) {
            // With no calculation at all, the cost digits are hidden, the wait message is shown,
            // and the trip fields are reset to zero or empty.
            rub.setVisibility(View.GONE);
            kop.setVisibility(View.GONE);
            infoWait.setVisibility(View.VISIBLE);
            infoWait.setText(R.string.wait_upd_cost_order);

            timeRoute.setText("");
            shortName.setText("");
            kmRoute.setText("0.0");
            speedRoute.setText("0");

            return null;
        }

        rub.setVisibility(View.VISIBLE);
        kop.setVisibility(View.VISIBLE);
        infoWait.setVisibility(View.GONE);

        float cost = calc.getTotalAmount();
        // The amount is rounded to whole kopecks, so 12.99 shows "12" here and the fraction goes
        // to kop.
        int cents = Math.round(cost * 100);
        rub.setText(String.valueOf(cents / 100));

        // For 12.34, 1234 % 100 gives 34. For 5.07, it gives 7, which is padded to "07".
        int intCost = cents % 100;
        String strCost = intCost < 10 ? "0" + intCost : intCost + "";

        kop.setText(strCost);

        return calc;
    }

    @SuppressLint("DefaultLocale")
    private void updateSpeed() {
        int speed = App.instance.getLocationSource().getSpeed();
        // Readings of 10 or below show as 0, so 8 shows "0" and 11 shows "11".
        if (speed <= 10)
           speed = 0;
        speedRoute.setText(String.format("%d", speed));
    }

    private void updateGpsInfo() {
        Location location = null;

        LocationProvider provider = App.instance.getLocationSource();
        if (provider != null)
            location = provider.getLocation();

        // The fix counts as failed when there is none, the latitude is exactly 0, or the accuracy
        // is 100 metres or more. An accuracy of 99.9 passes.
        boolean failed = location == null || location.getLatitude() == 0 || location.getAccuracy() >= 100;

        if (failed) {
            // The failure branch only shows the GPS banner and leaves errorViewG as it is.
            // errorViewG is hidden only on success.
            layotGpsInfo.setVisibility(View.VISIBLE);
        } else {
            layotGpsInfo.setVisibility(View.GONE);
            errorViewG.setVisibility(View.GONE);
        }
    }

    private void updateConnectionInfo() {
        // состояние 5 — соединение установлено
        boolean connected = ServiceLocator.getWsConnector().connectionState == 5;

        if (!connected) {
            // Any progress indicator is hidden while the connection is down.
            App.instance.getBus().post(new BusHideProgress());
            connectInfo.setVisibility(View.VISIBLE);
        } else {
            connectInfo.setVisibility(View.GONE);
            errorViewC.setVisibility(View.GONE);
        }
    }

    private void updatePaymentType(TripFare trip) {

        // Non-cash orders with paymentMethod "cashless" get the cashless label and icon, and any
        // other non-cash method gets the card ones. Cash orders use the cash style.
        if (trip.isNonCash()) {
            if ("cashless".equals(trip.paymentMethod)) {
                textTipeCost.setText(R.string.contrag_cost);
                iconTipeCost.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.ic_cash_less_while));
            } else {
                textTipeCost.setText(R.string.contrag_cost_card);
                iconTipeCost.setImageDrawable(ViewUtils.loadVectorDrawable(R.drawable.v3_ic_cr_card_while));
            }
            contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_contrag);
        } else {
            contTipeCost.setBackgroundResource(R.drawable.tt_bg_info_cost_nal);
            textTipeCost.setText(getString(R.string.tt_nal_cost));
            iconTipeCost.setImageResource(R.drawable.ic_menu_balance);
        }

    }

    @Subscribe
    public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged event) {
        updateExemptButton();
    }
    // endregion

    // region Кнока - ВЫГРУЗКА

    private void updateExemptButton() {

        WS_ActivationInfo activationInfo = ServiceLocator.getSettingsStore().activationInfo;
        // && binds tighter than ||, so the button is disabled when it is configured with no
        // activation info, or when settings disable discharging.
        if (ServiceLocator.getSettingsStore().config.isConfigured() && activationInfo == null || App.instance.settings.disabledButtonDischarging) {
            buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder);
            buttonExempt.setEnabled(false);
        }
        else
            refreshExemptStyle();
    }

    private void refreshExemptStyle() {
        // Always re-enables the button. The blue background means discharging is on and not
        // disabled in settings.
        buttonExempt.setEnabled(true);

        if (ServiceLocator.getFileStore().isDischarging() && !App.instance.settings.disabledButtonDischarging)
            buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder_blue);
        else
            buttonExempt.setBackgroundResource(R.drawable.tt_bg_button_heder);
    }

    private void toggleOrdersDischarging() {
        // Flips the local flag first, then sends the new value to the server.
        ServiceLocator.getFileStore().setDischarging(!ServiceLocator.getFileStore().isDischarging());

        WSMethodOrdersDischarging.request(ServiceLocator.getFileStore().isDischarging());
    }

    @OnClick(R.id.tt_button_exempt)
    public void onExemptClicked() {

        // Repeats the checks of updateExemptButton because refreshExemptStyle can enable the
        // button before activation info arrives.
        if (App.instance.settings.disabledButtonDischarging)
            return;

        WS_ActivationInfo newActivation = ServiceLocator.getSettingsStore().activationInfo;
        if (ServiceLocator.getSettingsStore().config.isConfigured() && newActivation == null)
            return;

        toggleOrdersDischarging();
    }

    // endregion

    // region Идол (продолжение) ->

    private long freeTime = -1;

    private void hideStalePopup() {
        // Closes the dialog only when the fragment is visible and the dialog shown is an
        // FPopupHive, so other dialogs stay open.
        if (!isVisible())
            return;

        Fragment popup = getWorkActivity().getSupportFragmentManager().findFragmentById(R.id.work_dialog_container);
        if (popup instanceof FPopupHive)
            getWorkActivity().clearDialogFragment();
    }

    private void showIdleError() {
        String title = getString(R.string.unavailable);
        long time = freeTime;
        // The message is the idle error label followed by the remaining free time formatted by
        // FormatUtils.
        String message = String.format("%s %s", getString(R.string.tt_info_error_idle), FormatUtils.formatDuration(time));
        getWorkActivity().showDialogFragment(FPopupHive.create(title, message));
    }

    private void postIdleErrorMessage() {
        String message = String.format("%s %s", getString(R.string.tt_info_error_idle), FormatUtils.formatDuration(freeTime));
        // Posted on every tick while freeTime is non-zero, so an open popup keeps its countdown
        // current.
        App.instance.getBus().post(new BusUpdPopupMessage(message));
    }

    private long getFreeTime2(TariffCalculation calc) {
        // The free time is read from the inclusion state of the calculation's state machine.
        long time = calc.fsmState.getInclusion().getFreeTime();

        return time;
    }

    @SuppressLint("DefaultLocale")
    private void updateIdleState(TariffCalculation calc) {

        // Each refresh either closes a stale idle popup when no free time remains or updates its
        // text.
        freeTime = getFreeTime2(calc);
        if (freeTime == 0)
            hideStalePopup();
        else
            postIdleErrorMessage();

        long totalTime = calc.getTotalTime();
        // A pendingCount of 3 selects the branch that shows the elapsed timer and play icon. Any
        // other value shows the idle label and pause icon.
        boolean isPending = calc.pendingCount == 3;

        if (totalTime > 0 || isPending) {
            // Cancelled calculations show startTime instead of totalTime. Both are in
            // milliseconds, so 125000 becomes 125 before formatMinutes.
            if (calc.cancelled)
                ttIdleTime.setText(AppConfig.formatMinutes((int)(calc.startTime / 1000)));
            else
                ttIdleTime.setText(AppConfig.formatMinutes((int)(totalTime / 1000)));
        }

        if (isPending) {

            ttIdleTimeOnValue.setVisibility(View.GONE);
            ttIdleTime.setVisibility(View.VISIBLE);
            buttonStatusIdle.setImageResource(R.drawable.ic_taximetr_play);
            if (calc.cancelled)
                buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_safe);
            else
                 buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on);
        } else {
            ttIdleTimeOnValue.setVisibility(View.VISIBLE);
            ttIdleTime.setVisibility(View.GONE);
            ttIdleTimeOnValue.setText(getString(R.string.tt_idle_text));

            buttonStatusIdle.setImageResource(R.drawable.ic_tt_pause);
            buttonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_off);
        }

        Location location = null;

        LocationProvider provider = App.instance.getLocationSource();
        if (provider != null)
            location = provider.getLocation();


        // The idle button's enabled state changes only with a fix under 30 metres. Above 15 it is
        // disabled unless pending, and 15 or less enables it. With a worse fix the state is left
        // as is.
        if (location != null  && location.getAccuracy() < 30) {
            if (App.instance.getLocationSource().getSpeed() > 15 && isPending == false) {
                buttonIdle.setEnabled(false);
            }
            if (App.instance.getLocationSource().getSpeed() <= 15) {
                buttonIdle.setEnabled(true);
            }
        }


    }

    private void showGeoZone(TripFare trip) {
        if (geoZone != null) {
            geoZone.setText(trip.getTargetName());
        }
    }

    private void showDistance(TariffCalculation calc) {
        // Converts metres to kilometres, so 2350 becomes 2.35 before FormatUtils rounds it to
        // text.
        float distance = calc.config.distance;
        distance = distance / 1000;
        String distanceStr = FormatUtils.roundUpToString(distance);
        kmRoute.setText(distanceStr);
    }

    private void updateTimeRoute(TripFare trip) {
        // Elapsed seconds since trip.endDate, measured with the config's clock rather than the
        // device's.
        long diffSeconds = (ServiceLocator.getSettingsStore().config.getCurrentTimeMillis() - trip.endDate.getMillis()) / 1000;
        TaxiTimeFormatter.bindDuration(diffSeconds, icTimeRoute, timeRoute);
    }

    private void updateShortName(TripFare trip) {

        // Shown blank when there is no tariff or its short name is null or empty.
        if (trip.tariff == null || trip.tariff.shortName == null || trip.tariff.shortName.length() == 0)
            shortName.setText("");
        else
            shortName.setText(trip.tariff.shortName);
    }

    private void updateStartAddress() {
        long otherOrderId = findOtherActiveOrderId();


        // Sizes are reset on every refresh, so the smaller tablet sizes revert once the other
        // order disappears.
        rub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.ttRubSize));
        kop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.ttKopSize));
        if (otherOrderId != 0 ) {

            // On tablets the fare shrinks to make room for the second order's banner.
            if (getResources().getBoolean(R.bool.isPlanshet)){
                rub.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.ttRubSizeMin));
                kop.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.ttKopSizeMin));
            }

            // The banner shows the first address of the other active order. Tapping it opens that
            // order in onContRel.
            contRel.setVisibility(View.VISIBLE);
            TripFare trip2 = ServiceLocator.getSettingsStore().orderRepository.findOrderById(otherOrderId);
            adressStart.setText(trip2.firstAddress);

        } else {
            contRel.setVisibility(View.GONE);
        }
    }

    private void updateBonus(TripFare trip) {
        if (trip.bonus != null) {
            bonusCont.setVisibility(View.VISIBLE);
            // The bonus is scaled according to the showCents setting before it is formatted.
            BigDecimal bonusDecimal = FormatUtils.toScaledDecimal(trip.bonus.floatValue(), App.instance.settings.showCents);
            bonusValue.setText(FormatUtils.formatNumber(bonusDecimal));
        }
        else {
            bonusCont.setVisibility(View.GONE);
        }

    }

    // endregion

    // region Завершение поездки

    @OnClick(R.id.tt_button_finish)
    public void onFinishClicked() {
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // If the fragment is hidden or the order or its tariff is gone, the screen closes and the
        // order list is shown instead of starting the tracker.
        if (!isVisible() || trip == null || trip.primaryTariff == null) {
            getWorkActivity().removeFragment(this);
            getWorkActivity().showMainOrders();
            return;
        }

        // The tracker gets this fragment as its OrderTimerListener, so its results arrive in
        // onTimeUpdated, onNoSatellites, onFinish and onReadyToReestimate.
        new TaximeterTracker().start(this, orderId);
    }

    @OnClick(R.id.tt_button_nav)
    public void onNaviClicked() {
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        App.instance.getBus().post(new BusOrderForNavi(trip));
    }

    @OnClick(R.id.tt_button_call)
    public void onShowOptionButtonPressed(){
        workCall.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.view_hide_option, R.id.tt_button_back_call})
    public void onHideOptionButtonPressed(){
        workCall.setVisibility(View.GONE);
    }


    // region работа с диспетчером
    @OnClick(R.id.tt_button_disp)
    public void onCallDisp() {
        onHideOptionButtonPressed();

        workCall.setVisibility(View.GONE);

        // A non-empty dispatcher number is dialled or shown. An empty one falls back to a server
        // request to connect the driver with the dispatcher.
        String dispPhone = ServiceLocator.getSettingsStore().config.getDispatcherCallMode();

        if (dispPhone != null && !dispPhone.isEmpty()) {

            // Devices without telephony get the number in a dialog. Otherwise a tel: URI is
            // opened, and any exception falls back to the same dialog.
            if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                showDispatcherDialog(dispPhone);
            } else {
                try {
                    String uri = "tel:" + dispPhone;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                    startActivity(intent);
                }
                catch (Exception ex) {
                    showDispatcherDialog(dispPhone);
                }
            }
        } else {
            WSConnectWithDispatcher.request(orderId);
        }
    }

    private void showDispatcherDialog(String dispPhone) {
        new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getString(R.string.menu_dispatcher_number), dispPhone))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }
    // endregion

    // region работа с клиентом
    @OnClick(R.id.tt_button_call_client)
    public void onCallClient() {

        workCall.setVisibility(View.GONE);

        // Mode 1 does nothing, and so does orderId 0. Mode 3 uses the client's number locally, and
        // any other mode asks the server to connect the call.
        int allowClientCall = ServiceLocator.getSettingsStore().config.getAllowClientCallMode();

        if (allowClientCall == 1){
            return;
        }

        if (orderId == 0)
            return;

        if (allowClientCall == 3){
            TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
            // A missing trip, contact or number leads to a toast instead of a call.
            if (trip != null && trip.contact != null && trip.contact.value != null){
                if (!getWorkActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)){
                    showClientNumberDialog(trip);
                }
                else {
                    BaseButterFragment enter = FCallClient.newInstance(trip.contact.value);
                    getWorkActivity().showDialogFragment(enter);
                }
            }
            else {
                App.instance.getBus().post(new BusShowToast(getString(R.string.menu_no_client_number)));
            }
            return;
        }

        WSConnectWithClient.request(orderId);
    }

    private void showClientNumberDialog(TripFare trip) {
        new AlertDialog.Builder(getActivity())
                .setMessage(String.format(getString(R.string.menu_client_number), trip.contact.value))
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }
    // endregion

    @Override
    public void onReadyToReestimate() {

        // Discharging is switched off locally and on the server before the final figures are sent.
        ServiceLocator.getFileStore().setDischarging(false);
        WSMethodOrdersDischarging.request(false);
        reestimateOrder();

    }

    /**
     * Computes the planned and continuation calculations and sends them. The progress indicator
     * shown here is hidden on local failure.
     */
    private void reestimateOrder() {
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (!isVisible() || trip == null || trip.primaryTariff == null)
            return;

        TaximeterManager manager = TaximeterManager.getInstance();
        TariffRunner runnerPlan = manager.get(trip.getTitle());
        TariffRunner runnerFact = manager.get(trip.getContinuationTitle());

        if (runnerPlan == null)
            return;

        getWorkActivity().showProgress();

        TariffCalculation calcPlan = runnerPlan.createRide(trip);
        TariffCalculation calcFact = null;
        // The continuation calculation is made only when the order has a secondary tariff.
        if (runnerFact != null && trip.secondaryTariff != null)
            calcFact = runnerFact.createRide(trip);

        // Stops when the plan is null or a continuation runner exists but gave no calculation. A
        // continuation runner on an order without a secondary tariff also stops here.
        if (calcPlan == null || runnerFact != null && calcFact == null) {
            getWorkActivity().hideProgress();
            return;
        }

        WSReestimateOrder.request(trip.idSuffix, calcPlan, calcFact);
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {
        // Events for other orders are ignored.
        if (event.orderId == orderId)
            getWorkActivity().removeFragment(this);
    }

    @Subscribe
    public void onBusOrderReestimated(BusOrderReestimated event) {
        // Idle-only re-estimates are ignored. Any other result opens the finish screen with both
        // ride calculations.
        if (event.onlyIdle)
            return;

        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (trip == null)
            return;

        ActivityWork activity = getWorkActivity();
        if (activity != null)
            activity.showOrderFinish(orderId, event.theRide, event.rideCont);

    }
    // endregion

    // region Завершение поездки (использование GPS)
    @Override
    public void onTimeUpdated(long idSuffix, boolean isIdle) {
        // Looks the order up by the callback's idSuffix rather than orderId.
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(idSuffix);
        if (!isVisible() || trip == null || trip.primaryTariff == null) {
            getWorkActivity().removeFragment(this);
            getWorkActivity().showMainOrders();
            return;
        }

        getWorkActivity().showOrderComplectValidation(idSuffix, isIdle);
    }

    @Override
    public void onNoSatellites() {
        showToast(getString(R.string.no_connection_with_satellites));
    }

    @Override
    public void onFinish() {
        // The message includes the finish radius from config. The OK button's listener gets this
        // fragment.
        String dialogMessage = String.format(getString(R.string.error_error_validate_finish_order),
                ServiceLocator.getSettingsStore().config.getOrderFinishRadius());

        new AlertDialog.Builder(getActivity())
                .setMessage(dialogMessage)
                .setPositiveButton(R.string.ok, new TaximetrDialogClickListener(this))
                .create()
                .show();
    }
    // endregion
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
            // The per-tick event is the main driver of fare updates.
            refreshOrderView();
    }


    @OnClick(R.id.cont_rel)
    public void onContRel() {
        long otherOrderId = findOtherActiveOrderId();

        // Comparing the navi id with "xxx" decides which screen opens the other order.
        boolean isSluchai = !ServiceLocator.getFileStore().getNaviId().equals("xxx");

        if (otherOrderId != 0 ) {

            if (isSluchai)
                getWorkActivity().showInfoFragment(V3FOrderWork.newInstance(otherOrderId));
            else
                getWorkActivity().showInfoFragment(FTaximetrHive.newInstance(otherOrderId));


        }

    }

    // region Активация
    @Subscribe
    public void onBusDriverPlansActivate(BusDriverPlansGetActive event) {
        // Caches the activation info first, because updateExemptButton reads it from the settings
        // store.
        ServiceLocator.getSettingsStore().activationInfo = event.ws_activationInfo;
        updateExemptButton();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reply arrives later as BusDriverPlansGetActive. The view is redrawn now without
        // waiting for it.
        WSDriverPlansGetActive.request();

        refreshOrderView();
        updateGpsInfo();
        updateConnectionInfo();
    }

    // endregion


}
