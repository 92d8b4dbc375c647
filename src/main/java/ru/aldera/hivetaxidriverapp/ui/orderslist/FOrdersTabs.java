/*
 * Runs the driver's home screen: a ViewPager of order tabs with indicator and icon tinting, a
 * header with balance, plan, options count and selected car, and a popup for choosing a car and
 * starting a shift. Otto bus events and onResume feed into refreshUi, which reads the shared
 * DriverState from ServiceLocator and redraws every header part from it. The state field decides
 * the look: at -1 the offline button shows and the menu buttons are disabled, and at 1 the car and
 * plan details appear. The shift path goes from onResume or the session-auth event through
 * refreshCars and buildCarList to onWorkButtonClicked, which either starts a shift for
 * selectedCarId or toggles the popup. Most click handlers do nothing while isConnectionBusy
 * reports a busy connector.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.squareup.otto.Subscribe;

import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansActivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansDeactivated;
import ru.aldera.hivetaxidriverapp.bus.BusDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdButtonPlan;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateDriverPlansList;
import ru.aldera.hivetaxidriverapp.bus.BusWSSessionAuth2;
import ru.aldera.hivetaxidriverapp.network.WSAppRegisterFcm;
import ru.aldera.hivetaxidriverapp.network.WSDriverPlansGetActive;
import ru.aldera.hivetaxidriverapp.network.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.network.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.data.DriverState;
import ru.aldera.hivetaxidriverapp.taximeter.TaximeterManager;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AWorkFreeRide;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.FormattedAmount;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class FOrdersTabs extends BaseButterFragment implements Animation.AnimationListener {

    @BindView(R.id.orders_tabs_viewpager)
    ViewPager mViewPager;
    /**
     * Four indicators and four icons match three counted tabs plus a fourth slot; updateTabs never
     * shows the fourth indicator but does tint the fourth icon.
     */
    @BindViews({R.id.order_tabs_indicator1, R.id.order_tabs_indicator2, R.id.order_tabs_indicator3, R.id.order_tabs_indicator4})
    View[] tabIndictors;
    @BindViews({R.id.order_tabs_icon_name1, R.id.order_tabs_icon_name2, R.id.order_tabs_icon_name3, R.id.order_tabs_icon_name4})
    ImageView[] tabIcons;
    /**
     * Only three name views exist, filled by updateTabCounts with the counts for order types 0, 1
     * and 2.
     */
    @BindViews({R.id.order_tabs_name1, R.id.order_tabs_name2, R.id.order_tabs_name3})
    TextView[] tabNames;
    @BindView(R.id.order_tabs_toolbar)
    ToolbarV1 vToolbar;
    @BindView(R.id.carModelContainerTextView)
    TextView vCarModelContainer;
    @BindView(R.id.regNumContainerTextView)
    TextView vRegnumContainer;
    @BindView(R.id.button_driver_offline)
    LinearLayout buttonDriverOffline;
    @BindView(R.id.orderTabs4LinearLayout)
    View standPlacement;

    @BindView(R.id.contCallSignLinearLayout)
    LinearLayout contCallSign;
    @BindView(R.id.callSignValueTextView)
    TextView callsignValue;
    @BindView(R.id.financeTextView)
    TextView homeValueFinance;
    @BindView(R.id.menuPlanTextView)
    TextView homePlan;
    @BindView(R.id.menuTimeTextView)
    TextView fhTime;
    @BindView(R.id.menuCountOrdersTextView)
    TextView fhCountOrders;
    @BindView(R.id.valueOptionsTextView)
    TextView homeValueOption;

    @BindView(R.id.homepagemod_car_list)
    LinearLayout vCarListLayout;
    @BindView(R.id.homepagemod_popup_car)
    View vPopupCar;
    @BindView(R.id.homepagemod_shade)
    View vShade;
    @BindView(R.id.homepagemod_popup)
    LinearLayout vPopup;

    @BindView(R.id.radar_cost_statys_info)
    TextView radarCostStatysInfo;
    @BindView(R.id.radar_km_info)
    TextView radarKmInfo;
    @BindView(R.id.radar_km)
    TextView radarKm;
    @BindView(R.id.radar_currency_string)
    TextView radarCurrencyString;
    @BindView(R.id.radar_text_statys_info)
    TextView radarTextStatysInfo;
    @BindView(R.id.radar_header)
    LinearLayout radarHeader;
    @BindView(R.id.radar_switcher)
    DefSwitch switcher;
    @BindView(R.id.radar_prefix_info)
    View radarPrefixInfo;

    @BindViews({R.id.orderTabs1LinearLayout, R.id.orderTabs2LinearLayout, R.id.orderTabs3LinearLayout})
    View[] tabCont;
    /**
     * Views that refreshUi disables and dims while state is -1 and restores otherwise.
     */
    @BindViews({R.id.buttonOptionConstraintLayout, R.id.buttonTaximeterConstraintLayout,
                       R.id.buttonTariffConstraintLayout, R.id.callSignInfoContLinearLayout, R.id.carInfoContLinearLayout})
    View[] disabledView;
    private OrdersPagerAdapter tabsAdapter;

    private final WeakHandler handler = new WeakHandler(Looper.getMainLooper());
    /**
     * Both animations are loaded in initPopupAnimations and stay null until it runs, which
     * togglePopup checks before animating.
     */
    private Animation showAnimation;
    Animation hideAnimation;

    /**
     * -1 means no car chosen; onWorkButtonClicked starts a shift only when this is above zero.
     */
    private long selectedCarId = -1L;

    public static BaseButterFragment newInstance(int orderType) {
        return new FOrdersTabs().withInt("orderType", orderType).withViewId(R.layout.f_orders_tabbed);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stand placement and the car popup start hidden on every view creation, whatever the
        // arguments hold.
        standPlacement.setVisibility(View.GONE);
        vPopupCar.setVisibility(View.GONE);
        setToolbarV1(vToolbar, false, "");
        // Without arguments there is no orderType, so the pager adapter and popup animations are
        // never set up; togglePopup then returns early because both animations stay null.
        if(null==getArguments()) return;

        // With no active orders but a stored plan activation, leftover taximeter data is cleared
        // and a track is finished for every order id the preference store holds as sent.
        if(!ServiceLocator.getSettingsStore().orderRepository.hasActiveOrders() && ServiceLocator.getSettingsStore().activationInfo != null) {
            TaximeterManager.getInstance().clearAll();
            for (Long uid : ServiceLocator.getPreferenceStore().getSentOrderIds())
                ServiceLocator.getSession().finishTrack(uid);
        }

        tabsAdapter = new OrdersPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(tabsAdapter);
        // The position is 500000 plus orderType (default 1), and updateTabs maps it back with % 3:
        // orderType 1 gives 500001, and 500001 % 3 = 0, the first tab.
        mViewPager.setCurrentItem((getArguments().getInt("orderType", 1) + 500000), false);
        mViewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Animations must exist before refreshUi and any popup toggle, and this also hides the
        // popup, car panel and shade.
        initPopupAnimations();
        refreshUi();
    }

    @OnClick(R.id.ic_exit_imageView)
    public void onIcExitImageView() {
        // Each menu click is ignored while the connector state is anything other than 5, and also
        // while the fragment is not visible.
        if(isConnectionBusy())  return;
        if(isVisible())
            getWorkActivity().exitApp();
    }

    @OnClick(R.id.button_tariff_constraintLayout)
    public void onButtonTariffConstraintLayout() {
        if(isConnectionBusy())  return;
        if(isVisible())
            getWorkActivity().showSetTariff(1);
    }

    @OnClick(R.id.button_balance_constraintLayout)
    public void onButtonBalanceConstraintLayout() {
        if(isConnectionBusy())  return;
        if(isVisible())
            getWorkActivity().showMoney();
    }

    @OnClick(R.id.button_taximeter_constraintLayout)
    public void onButtonTaximeterConstraintLayout() {
        if(isConnectionBusy())  return;
        if(isVisible()) {
            // A free ride starts only once a location is known; otherwise the tap does nothing.
            if(ServiceLocator.getLocation() == null)
                return;
            AWorkFreeRide.start(getWorkActivity());
        }
    }

    @OnClick(R.id.button_option_constraintLayout)
    public void onButtonOptionConstraintLayout() {
        if(isConnectionBusy())  return;
        if(isVisible())
            getWorkActivity().showOptions();
    }

    //region POPUP SHIT

    @OnClick(2131296619)
    public void onWorkButtonClicked() {
        // Clicks while the connection is busy or the fragment is hidden are dropped before any car
        // check.
        if(isConnectionBusy())  return;
        if(!isVisible())  return;

        // A chosen car is saved to the settings store before WSShiftBegin.request, so the shift
        // request can read it; the popup plays its hide animation while the request goes out.
        if(selectedCarId > 0) {
            ServiceLocator.getSettingsStore().selectedCarId = selectedCarId;
            vPopup.startAnimation(hideAnimation);

            getWorkActivity().hideWorkMenu();
            WSShiftBegin.request();
        } else {
            // With no car chosen yet, the popup is shown if it is gone and hidden otherwise, so
            // the driver can pick a car.
            togglePopup();
        }
    }

    private void togglePopup() {
        // Clearing first stops a running animation, so the visibility check below sees the popup's
        // settled state.
        vPopup.clearAnimation();

        if(showAnimation == null || hideAnimation == null || vPopup == null) return;

        try {
            // GONE selects the show animation; VISIBLE or INVISIBLE selects the hide animation.
            // Any exception from starting it is logged and dropped.
            vPopup.startAnimation(vPopup.getVisibility() == View.GONE?showAnimation:hideAnimation);
        } catch (Exception ignored) {
            Log.e("jkkkj", "ignored=" + ignored);
        }
    }

    private void initPopupAnimations() {
        vPopupCar.setVisibility(View.GONE);
        vPopup.setVisibility(View.GONE);
        vShade.setVisibility(View.GONE);

        // Both animations report to this fragment, so onAnimationStart and onAnimationEnd run for
        // show and hide alike.
        showAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.popup_show);
        showAnimation.setAnimationListener(this);
        hideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.popup_hide);
        hideAnimation.setAnimationListener(this);

        vPopup.clearAnimation();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Everything is made visible at the start of either animation, so the hide animation plays
        // on a visible popup and the shade stays until it ends.
        vPopup.setVisibility(View.VISIBLE);
        vPopupCar.setVisibility(View.VISIBLE);
        vShade.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Animations are told apart by equality with the stored instances; any other animation
        // changes nothing here.
        if (animation.equals(showAnimation)) {
            vPopup.setVisibility(View.VISIBLE);
            vPopupCar.setVisibility(View.VISIBLE);
        } else if (animation.equals(hideAnimation)) {
            //hide shade only when the hide animation ends
            hidePopup();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    private void hidePopup() {
        vPopupCar.setVisibility(View.GONE);
        vPopup.setVisibility(View.GONE);
        vShade.setVisibility(View.GONE);
    }

    //endregion

    private void refreshCars() {
        // An empty car list gives a toast and a vibration instead of a popup list, and
        // selectedCarId is left unchanged.
        if (ServiceLocator.getSettingsStore().getCars().size() > 0)
            buildCarList();
        else {
            postShowToast(getString(R.string.home_no_cars));
            DeviceInfo.vibrate();
        }
    }

    private void buildCarList() {
        final List<WS_Car> carArr = ServiceLocator.getSettingsStore().getCars();
        // Old rows are removed first, so repeated calls from onResume and session-auth events do
        // not stack duplicate rows.
        vCarListLayout.removeAllViews();
        final int carListSize = carArr.size();

        if(carListSize == 0)   return;

        // A single car is selected at once and no rows are built, so the next work-button press
        // starts the shift without showing a choice.
        if(carListSize == 1) {
            selectedCarId = carArr.get(0).id;
            return;
        }

        for (WS_Car car : carArr) {
            // Each row is inflated without attaching and added explicitly, showing "brand model"
            // and the registration number split into digit and letter groups.
            final ViewGroup vCarListElem = (ViewGroup) LayoutInflater.from(vCarListLayout.getContext())
                    .inflate(R.layout.f_car_list_mod, vCarListLayout, false);
            ((TextView)vCarListElem.findViewById(R.id.carBrandModel)).setText(String.format("%s %s", car.brandName, car.modelName));
            final String regNum = car.regnum;
            ((TextView)vCarListElem.findViewById(R.id.popup_reg_num)).setText(FormatUtils.separateDigitsAndLetters(regNum));

            vCarListLayout.addView(vCarListElem);
            vCarListElem.setOnClickListener(new CarClickListener(this, car));
        }
    }

    @Override
    public boolean consumesBackPress() {
        // Back always exits the app and is always reported as consumed.
        getWorkActivity().exitApp();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A popup animation left running is stopped before the UI is redrawn.
        vPopup.clearAnimation();
        this.refreshUi();
        updateTabCounts();

        // Active plans are requested on each resume, and their answer comes back through the
        // BusDriverPlansGetActive handlers.
        WSDriverPlansGetActive.request();
        final String newChoreographerToken = ServiceLocator.getPreferenceStore().getFcmToken();
        // The FCM token is sent only when one exists and the preference store marks it as pending.
        if(newChoreographerToken != null && ServiceLocator.getPreferenceStore().isFcmTokenPending())
            WSAppRegisterFcm.request(newChoreographerToken);
        // With no cars, the car list and shift popup path are skipped; otherwise the session-auth
        // handler runs directly, with a null event it never reads.
        if(ServiceLocator.getSettingsStore().getCars().size() == 0) return;

        onBusWSSessionAuth2(null);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusWSSessionAuth2(BusWSSessionAuth2 eventData) {
        // The car list is rebuilt before the work-button call, so with a single car selectedCarId
        // is already set and the shift request goes out at once.
        refreshCars();
        // открыть попап смены, если смена не начата
        if(ServiceLocator.getSettingsStore().state == -1)
            onWorkButtonClicked();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusDriverBalanceChanged(BusDriverBalanceChanged event){
        refreshUi();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs eventData) {
        // Tariffs are stored only while the fragment is visible and the result is non-null;
        // otherwise the event is dropped.
        if(!isVisible() || eventData == null || eventData.result == null)   return;

        ServiceLocator.getSettingsStore().clientTariffs = eventData.result;
        this.refreshUi();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusDriverPlansGetActive(BusDriverPlansGetActive eventData) {
        // The event's activation info replaces the stored one even when it is null. The same event
        // type also reaches onBusDriverPlansActivate.
        ServiceLocator.getSettingsStore().activationInfo = eventData.ws_activationInfo;
        this.refreshUi();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusUpdateDriverPlansList(BusUpdateDriverPlansList eventData) {
        this.refreshUi();
    }

    @Subscribe
    public void onBusUpdButtonPlan(BusUpdButtonPlan event){
        refreshIfPlanActive();
    }

    private void refreshIfPlanActive() {
        final WS_ActivationInfo activationInfo = ServiceLocator.getSettingsStore().activationInfo;
        // A redraw happens only in state 1 with driver plans enabled in the config and an
        // activation stored.
        if(ServiceLocator.getSettingsStore().state != 1 || !ServiceLocator.getSettingsStore().config.isDriverPlansEnabled() || activationInfo == null)  return;
        this.refreshUi();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusBusDriverPlansDeactivated(BusDriverPlansDeactivated event){
        // Clearing the stored activation makes updatePlanInfo show the empty-plan text on the next
        // redraw.
        ServiceLocator.getSettingsStore().activationInfo = null;
        this.refreshUi();
        if(ServiceLocator.getSettingsStore().orderRepository.canActivate(ServiceLocator.getSettingsStore().activationInfo))
            return;
        this.refreshUi();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusDriverPlansActivated(BusDriverPlansActivated eventData) {
        this.refreshUi();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onBusDriverPlansActivate(BusDriverPlansGetActive eventData) {
        ServiceLocator.getSettingsStore().activationInfo = eventData.ws_activationInfo;
        // When the repository allows activation and the event brings no activation, the handler
        // stops without redrawing.
        if(ServiceLocator.getSettingsStore().orderRepository.canActivate(ServiceLocator.getSettingsStore().activationInfo) && eventData.ws_activationInfo == null) {
            return;
        }
        // With no activation and a state other than -1, the tariff screen opens with argument 0
        // and the work menu is hidden.
        if(ServiceLocator.getSettingsStore().activationInfo == null && ServiceLocator.getSettingsStore().state != -1) {
            getWorkActivity().showSetTariff(0);
            getWorkActivity().hideWorkMenu();
        }
        this.refreshUi();
    }

    private void refreshUi() {
        for (final View view : disabledView) {
            // In state -1 all listed views are disabled at alpha 0.4, except the call-sign and
            // car-info containers, which drop to alpha 0 and so stay laid out but unseen.
            if(ServiceLocator.getSettingsStore().state == -1) {
                view.setEnabled(false);
                view.setAlpha(((float) 0.4));
                if(view.getId() == R.id.callSignInfoContLinearLayout || view.getId() == R.id.carInfoContLinearLayout)
                    view.setAlpha(((float) 0));

            } else {
                view.setEnabled(true);
                view.setAlpha(((float) 1));
            }
        }

        // The offline button is shown only in state -1.
        buttonDriverOffline.setVisibility(-1 != ServiceLocator.getSettingsStore().state?View.GONE:View.VISIBLE);
        this.updateCarInfo();
        this.updateTabs();
        updatePlanInfo();
        this.updateBalance();
        this.updateOptionsCount();
    }

    private void updateOptionsCount() {
        final WS_Car car = ServiceLocator.getSettingsStore().getSelectedCar();
        // With no selected car, the options count keeps whatever text it had before.
        if(car == null)
            return;
        int value = car.getCountCheckedOptions();
        homeValueOption.setText(String.format("%d", value));
        homeValueOption.setEnabled(true);
    }

    private void updateBalance() {
        // The balance shows as whole part, an optional "." fraction and the suffix "с.", e.g.
        // whole "12" with fraction "5" gives "12.5с.", and a null fraction gives "12с.".
        final FormattedAmount amount = FormatUtils.formatGroupedFloat(ServiceLocator.getSettingsStore().balance);
        final String fraction = amount.fraction == null ? "" : "." + amount.fraction;
        homeValueFinance.setText(String.format("%s%s%s", amount.whole, fraction, "с."));
    }

    private void updatePlanInfo() {
        final WS_ActivationInfo activationInfo = ServiceLocator.getSettingsStore().activationInfo;
        // A plan counts as active only when an activation exists, state is 1 and plans are enabled
        // in the config; otherwise the empty-plan string shows.
        final boolean isPlanActive = activationInfo != null && (ServiceLocator.getSettingsStore().state == 1) && ServiceLocator.getSettingsStore().config.isDriverPlansEnabled();
        final String planName = isPlanActive ? activationInfo.driverPlanName : getString(R.string.driver_plan_empty);
        homePlan.setText(planName);

        if(isPlanActive) {
            final String endPlanDate = activationInfo.getEndDate();
            final Integer orderedLeft = activationInfo.ordersLeft;

            // The end date and orders-left fields are hidden one by one when the activation lacks
            // them, while an inactive plan shows " --" in both.
            if(endPlanDate != null) {
                fhTime.setVisibility(View.VISIBLE);
                fhTime.setText(endPlanDate);
            } else {
                fhTime.setVisibility(View.GONE);
            }

            if(orderedLeft != null) {
                fhCountOrders.setVisibility(View.VISIBLE);
                fhCountOrders.setText(orderedLeft + "");
            } else {
                fhCountOrders.setVisibility(View.GONE);
            }
        } else {
            fhTime.setVisibility(View.VISIBLE);
            fhTime.setText(" --");
            fhCountOrders.setVisibility(View.VISIBLE);
            fhCountOrders.setText(" --");
        }
    }

    final boolean isConnectionBusy() {
        // Any connector state other than 5 counts as busy.
        return ServiceLocator.getWsConnector().connectionState != 5;
    }

    private DriverState updateCarInfo() {
        final DriverState settingsStore = ServiceLocator.getSettingsStore();
        // Car details show only in state 1 with a selected car that has a registration number;
        // otherwise both car text views are hidden.
        if(1 == ServiceLocator.getSettingsStore().state && ServiceLocator.getSettingsStore().getSelectedCar() != null && ServiceLocator.getSettingsStore().getSelectedCar().regnum != null) {
            vRegnumContainer.setVisibility(View.VISIBLE);
            vCarModelContainer.setVisibility(View.VISIBLE);

            final String regnum = ServiceLocator.getSettingsStore().getSelectedCar().regnum;
            vRegnumContainer.setText(FormatUtils.separateDigitsAndLetters(regnum));

            final String brandAndModel = String.format("%s %s", ServiceLocator.getSettingsStore().getSelectedCar().brandName, ServiceLocator.getSettingsStore().getSelectedCar().modelName);
            vCarModelContainer.setText(brandAndModel);
            // The call-sign field shows the settings store's deviceToken, or an empty string when
            // it is null.
            final String calSignStr = settingsStore.deviceToken;
            callsignValue.setText(calSignStr == null?"":calSignStr);
        } else {
            vCarModelContainer.setVisibility(View.GONE);
            vRegnumContainer.setVisibility(View.GONE);
        }
        return settingsStore;
    }

    @Subscribe
    public void onBusShiftStatusChanged(BusShiftStatusChanged event) {
        this.refreshUi();
    }

    @Subscribe
    public void onBusDriverInfoChanged(BusDriverInfoChanged event) {
        this.refreshUi();
    }

    @OnClick(R.id.button_driver_offline)
    public void setDriverOffline() {
        // The work menu is hidden before the same path as the work button runs, so a chosen car
        // starts the shift and no chosen car toggles the popup.
        getWorkActivity().hideWorkMenu();
        onWorkButtonClicked();
    }

    //region TABS SHIT

    final void updateTabs() {
        // Position 499990 maps to slot 3; any other position uses % 3, e.g. 500002 % 3 = 1, the
        // second tab.
        final int tabCounter = mViewPager.getCurrentItem() == 499990?3:mViewPager.getCurrentItem()%3;

        hideRadarHeader();

        for (int i = 0; i < 4; i++) {
            // Slot 3 never shows an indicator, so only the three counted tabs get one.
            tabIndictors[i].setVisibility(tabCounter == i && tabCounter!=3?View.VISIBLE:View.INVISIBLE);
        }

        final int colorDayNight = ServiceLocator.getFileStore().pickByTheme(R.color.bg_disabled_day, R.color.bg_disabled_night);
        for (int i = 0; i < tabIcons.length; i++) {
            // The selected slot's icon gets the primary color, and the others get the day or night
            // disabled color picked from the theme.
            ViewUtils.tintImage(tabIcons[i], i == tabCounter?R.color.button_primary:colorDayNight);
        }
    }

    private void hideRadarHeader() {
        radarHeader.setVisibility(View.GONE);
    }

    @SuppressLint("DefaultLocale")
    private void updateTabCounts() {
        // Counts are shown with the default locale's digits through %d.
        tabNames[0].setText(String.format("%d", ServiceLocator.getSettingsStore().orderRepository.countOrders(0)));
        tabNames[1].setText(String.format("%d", ServiceLocator.getSettingsStore().orderRepository.countOrders(1)));
        tabNames[2].setText(String.format("%d", ServiceLocator.getSettingsStore().orderRepository.countOrders(2)));
    }

    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged eventData) {
        updateTabCounts();
        this.refreshUi();
    }

    /**
     * Otto dispatches on the parameter type, so this overload handles only
     * BusOrdersDischargingChanged and resets the toolbar's stand view.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersDischargingChanged eventData) {
        vToolbar.resetStandView();
    }

    @OnClick(R.id.order_tabs_name1_tv)
    public void onTab1Clicked() {
        // Each tab click jumps to a fixed position near 500000 whatever the current position:
        // 500001, 500002 and 500003 give slots 0, 1 and 2.
        mViewPager.setCurrentItem(500001, false);
    }

    @OnClick(R.id.order_tabs_name2_tv)
    public void onTab2Clicked() {
        mViewPager.setCurrentItem(500002, false);
    }

    @OnClick(R.id.order_tabs_name3_tv)
    public void onTab3Clicked() {
        mViewPager.setCurrentItem(500003, false);
    }

    @Override
    public void onDestroyView() {
        // A popup animation still running ends now, while the views are bound.
        vPopup.clearAnimation();
        // The adapter is null if onActivityCreated returned early for missing arguments; any
        // exception from clearing its fragments is dropped so view teardown still runs.
        if (tabsAdapter != null)
            try {
                tabsAdapter.clearFragments();
            } catch (Exception ignored) {}
        super.onDestroyView();
    }

    //endregion
}
