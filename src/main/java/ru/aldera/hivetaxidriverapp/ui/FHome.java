/*
 * Home screen fragment for the driver, showing the balance, the order counts, the active driver
 * plan, the stand queue position, GPS and connection warnings, and a work popup that animates in
 * and out. Bus events and lifecycle calls re-read shared values from ServiceLocator's settings
 * store, such as state, activationInfo, orderRepository, standsPosition and balance, then update
 * the matching views. Each click handler calls checkConnection first and stops when it reports no
 * connection. onActivityCreated disables the action containers and loads the popup animations.
 * onResume requests active plans, redraws everything from the stored values and re-sends a pending
 * FCM token.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.annotation.SuppressLint;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdButtonPlan;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusWorkFinish;
import ru.aldera.hivetaxidriverapp.bus.BusWorkPopup;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.gps.LocationProvider;
import ru.aldera.hivetaxidriverapp.network.WSAppRegisterFcm;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AWorkFreeRide;
import ru.aldera.hivetaxidriverapp.ui.views.StatusViewBig;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV2;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.FormattedAmount;

/**
 * The fragment is its own listener for both popup animations, so onAnimationStart and
 * onAnimationEnd must tell the show animation from the hide animation.
 */
public class FHome extends BaseFragment implements Animation.AnimationListener {
    public static final String TAG = "ru.aldera.hivetaxidriverapp.ui.FHome";
    /**
     * Fallback used by updateModeFromState for any state code its switch does not list.
     */
    private final int defaultMode = 3;
    @BindView(R.id.fh_prefix_plan)
    View prefixPlan;
    @BindView(R.id.fh_cont_option_plan)
    View contPlan;
    @BindView(R.id.fh_ic_time)
    View fhIcTime;
    @BindView(R.id.fh_ic_my_orders)
    View fhIcMyOrders;
    @BindView(R.id.home_value_finance_fraction)
    TextView financeFraction;
    @BindView(R.id.toolbar_v2)
    ToolbarV2 toolbarV2;
    @BindView(R.id.status_view_planshet)
    StatusViewBig statusViewBig;
    @BindView(R.id.i_gps_state_value)
    TextView vGpsStateValue;
    @BindView(R.id.progress_money)
    FrameLayout progressMoney;
    @BindView(R.id.home_value_order_count)
    TextView orderCount;
    @BindView(R.id.home_value_order_my_count)
    TextView myCount;
    @BindView(R.id.homepagemod_car_list)
    LinearLayout vCarListLayout;
    @BindView(R.id.home_cont_option)
    LinearLayout homeContOption;
    @BindView(R.id.homepagemod_shade)
    View vShade;
    @BindView(R.id.layot_connect_info)
    LinearLayout vConnectInfo;
    @BindView(R.id.layot_gps_info)
    LinearLayout vGpsInfo;
    @BindView(R.id.homepagemod_stand_total)
    TextView vStandTotal;
    @BindView(R.id.homepagemod_stand_placement)
    LinearLayout homepagemodStandPlacement;
    @BindView(R.id.sub_stand)
    LinearLayout subStand;
    @BindView(R.id.homepagemod_stand_name)
    TextView vStandName;
    @BindView(R.id.homepagemod_stand_queue)
    TextView vStandQueue;
    @BindView(R.id.home_cont_finance)
    LinearLayout homeContFinance;
    @BindView(R.id.home_value_finance_short)
    TextView homeValueFinanceShort;
    @BindView(R.id.homepagemod_popup_car)
    View vPopupCar;
    @BindView(R.id.home_cont_taximetr)
    LinearLayout homeContTaximetr;
    @BindView(R.id.homepagemod_popup)
    LinearLayout vPopup;
    @BindView(R.id.home_cont_plan)
    LinearLayout homeContPlan;
    /**
     * Loaded in initPopupAnimations; togglePopup and endShift do nothing while this or
     * popupShowAnimation is still null.
     */
    Animation popupHideAnimation;
    private Animation popupShowAnimation;
    /**
     * Read from the "showCars" argument only when the fragment is first created. When it is true,
     * every refreshAll calls checkCars, which shows a toast and vibrates if the store has no cars.
     */
    private boolean showCars = false;
    /**
     * Starts at 0. updateModeFromState sets it from the store's state code, and refreshAll checks
     * it for 2.
     */
    private int mode;

    /**
     * Refresh card plan on BusUpdButtonPlan broadcast.
     */
    @Subscribe
    public void onBusUpdButtonPlan(BusUpdButtonPlan event) {
        // The card is redrawn only when state is 1, driver plans are enabled in config and an
        // activation is stored. Otherwise the card is left as it was.
        refreshPlanIfActive();
    }

    /**
     * Refresh card plan on BusDriverPlansDeactivated broadcast.
     */
    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated event) {
        // The stored activation is cleared before the redraw, so refreshPlanCard sees null,
        // disables the plan container and shows the prefix view.
        ServiceLocator.getSettingsStore().activationInfo = null;
        refreshPlanCard();

        // canActivate is passed the activation info that was just cleared. When it returns true,
        // the handler stops here.
        if (ServiceLocator.getSettingsStore().orderRepository.canActivate(ServiceLocator.getSettingsStore().activationInfo))
            return;

        refreshPlanCard();
    }

    private void refreshPlanIfActive() {
        WS_ActivationInfo ws_tariff = ServiceLocator.getSettingsStore().activationInfo;

        if (ServiceLocator.getSettingsStore().state == 1 && ServiceLocator.getSettingsStore().config.isDriverPlansEnabled()) {
            if (ws_tariff != null) {
                refreshPlanCard();
            }
        }
    }

    /**
     * Refresh card plan on BusDriverPlansActivated broadcast.
     */
    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated event) {
        refreshPlanCard();
    }

    /**
     * Refresh card plan on BusDriverPlansActivate broadcast.
     */
    @Subscribe
    public void onBusDriverPlansActivate(BusDriverPlansGetActive event) {
        // The event's activation is stored before the redraw so the card reflects it. It may be
        // null.
        ServiceLocator.getSettingsStore().activationInfo = event.ws_activationInfo;
        refreshPlanCard();

        // No tariff prompt is shown when the repository allows activation and the event carried no
        // plan.
        if (ServiceLocator.getSettingsStore().orderRepository.canActivate(ServiceLocator.getSettingsStore().activationInfo) && event.ws_activationInfo == null)
            return;

        // With no active plan and any state other than -1, the host opens tariff selection with
        // argument 0. A tap on the plan card passes 1 instead.
        if (ServiceLocator.getSettingsStore().activationInfo == null && ServiceLocator.getSettingsStore().state != -1)
            getHostActivity().showSetTariff(0);
    }

    @OnClick(R.id.home_cont_plan)
    public void onContPlan() {
        if (checkConnection())
            return;

        if (isVisible())
            getHostActivity().showSetTariff(1);
    }

    /**
     * Subscribes to the same event type as onBusDriverPlansActivate. Otto calls every subscriber
     * method for that type, and this one only stores the plan and redraws the card.
     */
    @Subscribe
    public void onBusDriverPlansGetActive(BusDriverPlansGetActive event) {
        ServiceLocator.getSettingsStore().activationInfo = event.ws_activationInfo;
        refreshPlanCard();
    }

    @Subscribe
    public void onBusUpdateDriverPlansList(BusUpdateDriverPlansList event) {
        refreshPlanCard();
    }

    private void refreshPlanCard() {
        WS_ActivationInfo ws_activationInfo = ServiceLocator.getSettingsStore().activationInfo;

        // All three conditions must hold. A stored plan is ignored while state is not 1 or while
        // plans are disabled in config.
        boolean isEnabled = ws_activationInfo != null
                && ServiceLocator.getSettingsStore().state == 1
                && ServiceLocator.getSettingsStore().config.isDriverPlansEnabled();

        String str = "";
        if (isEnabled) {
            str = ws_activationInfo.driverPlanName;
        } else {
            str = getString(R.string.empty_plan_tarif);
        }

        homeContPlan.setEnabled(isEnabled);

        // Each plan icon follows its own field. Example: endDate set and ordersLeft null gives a
        // visible time icon, a hidden orders icon, a visible contPlan and a hidden prefix. With
        // both null, contPlan is hidden and the prefix is shown. contPlan and prefixPlan always
        // take opposite visibility.
        if (isEnabled) {
            String endDate = ws_activationInfo.getEndDate();
            Integer ordersCount = ws_activationInfo.ordersLeft;

            if (endDate != null) {
                fhIcTime.setVisibility(View.VISIBLE);
            } else {
                fhIcTime.setVisibility(View.GONE);
            }

            if (ordersCount != null) {
                fhIcMyOrders.setVisibility(View.VISIBLE);
            } else {
                fhIcMyOrders.setVisibility(View.GONE);
            }

            contPlan.setVisibility(endDate == null &&
                    ordersCount == null ? View.GONE : View.VISIBLE);
            prefixPlan.setVisibility(endDate == null &&
                    ordersCount == null ? View.VISIBLE : View.GONE);
        } else {
            contPlan.setVisibility(View.GONE);
            prefixPlan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Arguments are read only on a fresh start. After recreation, showCars keeps its default
        // false.
        if (savedInstanceState == null && getArguments() != null)
            showCars = getArguments().getBoolean("showCars");

        setToolbarV2(toolbarV2, false, "");
        // Every action container starts disabled. Later refreshes enable them: finance in
        // updateFinance, the stand in updateStandInfo, the taximeter through setTaximetrEnabled
        // and the options through setOptionEnabled.
        homeContFinance.setEnabled(false);
        homeContTaximetr.setEnabled(false);

        homepagemodStandPlacement.setEnabled(false);
        homeContOption.setEnabled(false);
        refreshPlanCard();
        setTaximetrEnabled(false);
        setOptionEnabled(false);
        updateGpsInfo();
        vPopupCar.setVisibility(View.GONE);

        if (savedInstanceState == null && getArguments() != null)
            if (getArguments().getBoolean("showCars"))
                checkCars();

        // Must run before the setWork check below, because togglePopup returns early while the
        // animations are null.
        initPopupAnimations();

        // On the first run with news enabled, the flag is set so this happens once. It opens news
        // and returns, skipping the setWork popup and the order counts here. onResume's refreshAll
        // still fills the counts.
        if (!ServiceLocator.getPreferenceStore().isFlagSet() && App.instance.settings.showNews) {
            ServiceLocator.getPreferenceStore().setFlag(true);
            ANews.start(getHostActivity());
            return;
        }

        // Any non-null "setWork" string, whatever its value, toggles the work popup open.
        if (getArguments() != null) {
            if (getArguments().getString("setWork") != null)
                togglePopup();
        }

        updateOrderCounts();
    }

    @OnClick(R.id.home_cont_option)
    public void onOptions() {
        if (checkConnection())
            return;

        if (isVisible()) {
            // The enabled flag comes from setOptionEnabled, so a tap while disabled is ignored.
            if (!homeContOption.isEnabled())
                return;
            getHostActivity().showOptions();
        }
    }

    @OnClick(2131296605)
    public void onExit() {
        getHostActivity().exitApp();
    }

    private void setOptionEnabled(boolean enabled) {
        // Enabled only when the caller allows it and the host reports car options.
        // updateStateViews passes true for positive states.
        homeContOption.setEnabled(enabled && getHostActivity().hasCarOptions());
    }

    @OnClick(R.id.home_cont_taximetr)
    public void onFreeRide() {
        if (checkConnection())
            return;

        if (isVisible()) {
            // With no known location, the taximeter is disabled and the tap is dropped. Only a
            // later setTaximetrEnabled call, for example from refreshTariffs, enables it again.
            if (ServiceLocator.getLocation() == null) {
                homeContTaximetr.setEnabled(false);
                return;
            }

            if (!homeContTaximetr.isEnabled())
                return;
            AWorkFreeRide.start(getHostActivity());
        }
    }

    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs event) {
        // The event is ignored while the fragment is not visible, so clientTariffs is not updated
        // then either.
        if (!isVisible() || event == null || event.result == null)
            return;

        ServiceLocator.getSettingsStore().clientTariffs = event.result;
        refreshTariffs();
    }

    private void refreshTariffs() {
        // Starts disabled, is enabled when at least one tariff is stored, then is disabled again
        // when there is no location source or no location. Example: two tariffs with a fix gives
        // enabled. Two tariffs without a fix gives disabled, unless setTaximetrEnabled's order
        // check overrides it.
        setTaximetrEnabled(false);

        if (ServiceLocator.getSettingsStore().clientTariffs == null) {
            return;
        }

        if (ServiceLocator.getSettingsStore().clientTariffs.size() != 0) {
            setTaximetrEnabled(true);
        }

        LocationProvider lsp = App.instance.getLocationSource();
        if (lsp == null || lsp.getLocation() == null) {
            setTaximetrEnabled(false);
        }
    }

    private void setTaximetrEnabled(boolean enabled) {
        // Whenever countOrders(2) is non-zero, the passed flag is discarded and replaced by the
        // check over assigned orders. Example: one assigned order in state 7 enables the taximeter
        // even when the caller passed false, while one order in state 5 disables it.
        if (ServiceLocator.getSettingsStore().orderRepository.countOrders(2) != 0) {
            enabled = true;

            // enabled only while every own order has status 7
            for (TripFare ws_tripFare : ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders()) {
                if (ws_tripFare.orderState != 7) {
                    enabled = false;
                    break;
                }
            }
        }

        homeContTaximetr.setEnabled(enabled);
    }

    private void checkCars() {
        // A non-empty car list builds the rows. An empty list only shows a toast and vibrates.
        if (ServiceLocator.getSettingsStore().getCars().size() > 0)
            fillCarList();
        else {
            showToast(getString(R.string.home_no_cars));
            DeviceInfo.vibrate();
        }
    }

    /**
     * Append additional view for each car to car list layout
     */
    private void fillCarList() {
        final List<WS_Car> carList = ServiceLocator.getSettingsStore().getCars();

        // Old rows are cleared first because refreshAll calls this on every refresh. Without it
        // the rows would accumulate.
        vCarListLayout.removeAllViews();

        if (carList.size() == 0)
            return;

        for (WS_Car item : carList) {
            // Each row is inflated without attaching and is added explicitly by addView below.
            ViewGroup listItemLayout = (ViewGroup) LayoutInflater.from(vCarListLayout.getContext())
                    .inflate(R.layout.f_car_list_mod, vCarListLayout,
                            false);

            TextView carModelName = listItemLayout.findViewById(R.id.carBrandModel);
            carModelName.setText(String.format("%s %s",
                    item.brandName,
                    item.modelName));

            String unformattedRegNum = item.regnum;
            TextView carRegNum = listItemLayout.findViewById(R.id.popup_reg_num);
            carRegNum.setText(FormatUtils.separateDigitsAndLetters(unformattedRegNum));
            vCarListLayout.addView(listItemLayout);

            // Each row gets its own listener holding this fragment and that row's car.
            listItemLayout.setOnClickListener(new CarSelectClickListener(this, item));
        }

    }

    /**
     * Инициализация анимаций и установка слушателя старта и финиша анимации
     */
    private void initPopupAnimations() {
        // Both views start GONE, and togglePopup uses GONE to pick the show animation.
        vPopup.setVisibility(View.GONE);
        vShade.setVisibility(View.GONE);

        popupShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_show);
        popupShowAnimation.setAnimationListener(this);

        popupHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_hide);
        popupHideAnimation.setAnimationListener(this);

        vPopup.clearAnimation();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Runs for both animations, so the popup and shade are visible while the hide animation
        // plays.
        vPopup.setVisibility(View.VISIBLE);
        vShade.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // After the hide animation ends, hidePopup sets both views to GONE so the next toggle
        // picks the show animation again.
        if (animation.equals(popupShowAnimation))
            vPopup.setVisibility(View.VISIBLE);

        else if (animation.equals(popupHideAnimation))
            hidePopup();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh plan request goes out on each resume, while refreshAll below redraws from the
        // values already stored.
        WSDriverPlansGetActive.request();
        refreshAll();
        vPopup.clearAnimation();

        // The large status view is attached and shown only when the resource flag is true.
        // onDestroyView detaches it.
        if (getResources().getBoolean(R.bool.isStatusViewBig)) {
            statusViewBig.onAttached();
            statusViewBig.setVisibility(View.VISIBLE);
        } else
            statusViewBig.setVisibility(View.GONE);

        updateFinance();
        String fcmToken = ServiceLocator.getPreferenceStore().getFcmToken();

        // The FCM token is registered again only when one is stored and it is marked pending.
        if (fcmToken != null && ServiceLocator.getPreferenceStore().isFcmTokenPending()) {
            WSAppRegisterFcm.request(fcmToken);
        }
    }

    @Override
    public void onDestroyView() {
        statusViewBig.onDetached();
        statusViewBig.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @SuppressLint("DefaultLocale")
    private void refreshAll() {
        fillCarList();

        if (showCars)
            checkCars();

        DriverState ds = getDriverState();

        // While mode is 2 and the driver state has a state, mode becomes 3 and the state views
        // update. updateModeFromState then reassigns mode from the store anyway.
        if (mode == 2 && ds.hasState()) {
            mode = 3;
            updateStateViews();
        }

        updateOrderCounts();
        updateModeFromState();
        updateStandInfo();
        refreshPlanCard();
        ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main);
    }

    private boolean isParkingAvailable() {
        // Parking is allowed in state 1 when there is no order in progress, or when manual mode is
        // on even with one in progress.
        return ServiceLocator.getSettingsStore().state == 1
                && (!ServiceLocator.getSettingsStore().orderRepository.hasInProgressOrder() || ServiceLocator.getFileStore().isManualMode());
    }

    @SuppressLint("DefaultLocale")
    private void updateStandInfo() {
        boolean isAvailable = isParkingAvailable();

        Log.e("jjmj", "parkingAvailable = " + isAvailable);

        homepagemodStandPlacement.setEnabled(isAvailable);
        subStand.setVisibility(!isAvailable ? View.GONE : View.VISIBLE);

        WS_StandsPosition ws_standsPosition = ServiceLocator.getSettingsStore().standsPosition;
        if (ws_standsPosition != null) {
            subStand.setVisibility(ws_standsPosition.getId() != -1L ? View.VISIBLE : View.GONE);
            String stand_name = ws_standsPosition.getName();

            // A null stand name falls back to the not_parking_lot string.
            if (stand_name == null) {
                stand_name = getContext().getString(R.string.not_parking_lot);
            }

            vStandName.setText(stand_name);
            // The queue position and the queue size are printed as plain integers.
            vStandQueue.setText(String.format("%d", ws_standsPosition.getPosition()));
            vStandTotal.setText(String.format("%d", ws_standsPosition.getQueueSize()));
        }
    }

    @OnClick(R.id.homepagemod_stand_placement)
    public void changeStand() {
        if (checkConnection())
            return;

        if (isVisible()) {
            // Availability is checked again at tap time, because it may have changed since the
            // last updateStandInfo.
            homepagemodStandPlacement.setEnabled(isParkingAvailable());
            if (!isParkingAvailable())
                return;

            getHostActivity().openStandSelect();
        }
    }

    /**
     * The settings store itself serves as the DriverState.
     */
    private DriverState getDriverState() {
        return ServiceLocator.getSettingsStore();
    }

    private void updateModeFromState() {
        // BusUpdateOptionDrawer is posted on every call, before the mode is computed.
        App.instance.getBus().post(new BusUpdateOptionDrawer());
        int ws = ServiceLocator.getSettingsStore().state;

        // The state code maps to a mode: -1 to 1, 1 to 3, 3 to 5, 8 to 6, and anything else to
        // defaultMode 3.
        switch (ws) {
            case -1:
                mode = 1;
            break;

            case 1:
                mode = 3;
            break;

            case 3:
                mode = 5;
            break;

            case 8:
                mode = 6;
            break;

            default:
                mode = defaultMode;
            break;
        }

        updateStateViews();
    }

    private void updateStateViews() {
        // Reads the raw state code, not mode. Options are enabled for positive states. State -1
        // shows the car popup, states 1 and 6 hide it, and any other state leaves it as it is.
        int m = ServiceLocator.getSettingsStore().state;
        setOptionEnabled(m > 0);

        switch (m) {
            case -1:
                showPopupCar();
            break;
            case 1:
            case 6:
                hidePopupCar();
            break;
        }

        updateStandInfo();
    }

    private void hidePopupCar() {
        getDriverState();
        vPopupCar.setVisibility(View.GONE);
    }

    private void showPopupCar() {
        getDriverState();
        vPopupCar.setVisibility(View.VISIBLE);
    }

    @SuppressLint("DefaultLocale")
    private void updateOrderCounts() {
        // All orders in the repository against those assigned to this driver. The assigned count
        // is hidden when it is 0.
        int actualOrdersCount = ServiceLocator.getSettingsStore().orderRepository.getOrders().size();
        int MineOrdersCount = ServiceLocator.getSettingsStore().orderRepository.getAssignedOrders().size();
        myCount.setVisibility(MineOrdersCount == 0 ? View.GONE : View.VISIBLE);

        myCount.setText(String.format("%d", MineOrdersCount));
        orderCount.setText(String.format("%d", actualOrdersCount));
    }

    @OnClick(R.id.home_cont_finance)
    public void openStatistic() {
        if (checkConnection())
            return;

        if (isVisible())
            getHostActivity().showMoney();
    }

    private void updateFinance() {
        progressMoney.setVisibility(View.GONE);
        // The balance is split into a whole part and an optional fraction by FormatUtils.
        FormattedAmount amount = FormatUtils.formatGroupedFloat(ServiceLocator.getSettingsStore().balance);
        homeContFinance.setEnabled(true);
        // The whole part, then the fraction with a leading dot, or nothing when there is none.
        financeFraction.setText(TextUtils.concat(amount.whole, amount.fraction == null
                ? ""
                : ("." + amount.fraction)));
        homeValueFinanceShort.setText(App.instance.settings.currencySymbol);
        homeContFinance.setBackgroundResource(R.drawable.bg_home_finance);
    }

    @OnClick(2131296609)
    public void openActualOrdersEmpty() {
        if (checkConnection())
            return;

        if (isVisible())
            getHostActivity().openOrdersTabs(1);
    }

    final boolean checkConnection() {
        // Any connection state other than 5 shows the banner and returns true, and every caller
        // then aborts. When connected, host onConnected runs on every call and the banner is
        // hidden.
        if (ServiceLocator.getWsConnector().connectionState != 5) {
            vConnectInfo.setVisibility(View.VISIBLE);
            return true;
        }

        getHostActivity().onConnected();
        vConnectInfo.setVisibility(View.GONE);
        return false;
    }

    private void hidePopup() {
        vPopup.setVisibility(View.GONE);
        vShade.setVisibility(View.GONE);
    }

    private void updateGpsInfo() {
        Location lastLocation = ServiceLocator.getLocation();
        // The fix counts as lost with no location, a latitude of exactly 0, or an accuracy of 50
        // metres or more. Example: accuracy 49.9 hides the warning, and 50 shows it.
        boolean locationLost = lastLocation == null
                || lastLocation.getLatitude() == 0
                || lastLocation.getAccuracy() >= 50;

        if (!locationLost) {
            vGpsInfo.setVisibility(View.GONE);
            return;
        }

        vGpsInfo.setVisibility(View.VISIBLE);
        vGpsInfo.setBackgroundResource(R.color.bg_danger);
        vGpsStateValue.setText(R.string.no_connection_with_satellites);
    }

    @Subscribe
    public void onBusStandsPositionChanged(BusStandsPositionChanged event) {
        updateStandInfo();
    }

    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged e) {
        // A change in shift status redraws the whole screen, including the mode and the stand
        // info.
        refreshAll();
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged e) {
        // Besides the full refresh, the state views are redrawn and the active plans are requested
        // again.
        refreshAll();
        updateStateViews();
        WSDriverPlansGetActive.request();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds e) {
    }

    @Subscribe
    public void onBusDriverBalanceChanged(BusDriverBalanceChanged e) {
        updateFinance();
    }

    @Subscribe
    public void onBusGPSLocation(BusGPSLocation event) {
        // event.location is dereferenced, so it must not be null.
        logError("event = " + event.location.getAccuracy());
        updateGpsInfo();
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged e) {
        updateOrderCounts();
    }

    @Subscribe
    public void onBusConnectionStateChanged(BusConnectionStateChanged e) {
        checkConnection();
    }

    @OnClick(2131296619)
    public void onWorkButtonClicked(View view) {
        if (checkConnection())
            return;

        if (isVisible())
            togglePopup();
    }

    @Subscribe
    public void onBusWorkPopup(BusWorkPopup event) {
        togglePopup();
    }

    @Subscribe
    public void onBusBusWorkFinish(BusWorkFinish event) {
        endShift();
    }

    private void togglePopup() {
        vPopup.clearAnimation();
        // Returns quietly when the animations are not loaded yet or the popup view is missing.
        if (popupShowAnimation == null || popupHideAnimation == null || vPopup == null)
            return;

        try {
            // A GONE popup gets the show animation and any other visibility gets the hide
            // animation. Exceptions from starting it are swallowed.
            vPopup.startAnimation(vPopup.getVisibility() == View.GONE ? popupShowAnimation : popupHideAnimation);
        } catch (Exception ignored) {
        }
    }

    public void endShift() {
        if (checkConnection())
            return;

        // Needs a connection, a visible fragment and loaded animations. Otherwise no shift end is
        // requested.
        if (!isVisible() || popupShowAnimation == null || popupHideAnimation == null || vPopup == null)
            return;

        getHostActivity().hideWorkMenu();

        // After the shift end request, the state views are redrawn at once only while
        // countOrders(2) is positive.
        WSShiftEnd.request();

        if (ServiceLocator.getSettingsStore().orderRepository.countOrders(2) > 0) {
            updateStateViews();
        }
    }

}
