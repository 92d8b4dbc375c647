/*
 * Shows one order as a card on the work screen: its addresses, costs, distances and preorder time,
 * with a map and buttons to take, accept or decline it. onActivityCreated reads the order id and
 * radar flag, looks the order up in the settings-store repository and then calls updateUi, which
 * re-reads the order and redraws each section. The order is looked up by id each time and never
 * cached, so every redraw sees the repository's current data. Button clicks send WS requests, and
 * their results, like other order changes, arrive as bus events that call updateUi again. A
 * seconds tick drives the countdown bar, and the flags cancelRequested and forRelease change where
 * updateUi sends the screen next.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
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
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrderTryTake;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponse;
import ru.aldera.hivetaxidriverapp.bus.BusResultRouteResponseStart;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.util.CenteredSpan;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferAccept;
import ru.aldera.hivetaxidriverapp.network.WSOrderOfferDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryApply;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.network.models.WS_Route;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AdressMapsAbstract;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FGoogleMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.FOsmMaps;
import ru.aldera.hivetaxidriverapp.yandex_google_maps.MapCallbacks;

/**
 * Card fragment for one order, identified by orderId. It handles three modes: offers (orders that
 * have an order uid), radar orders with a fixed 30 second window, and ordinary orders. It also
 * receives map callbacks from the child map fragment, but does nothing with them.
 */
public class V3FOrderInfo extends BaseButterFragment implements MapCallbacks {


    //region static, init
    private static final String ARG_ORDER_ID = "orderId";
    private static final String ARG_RADAR = "radar";
    /**
     * Length of the radar countdown: 30000 ms. updateProgress uses it both as the remaining-time
     * budget and as the progress bar's maximum.
     */
    private static final long WORK_RADAR_ORDER_KEEP_DURATION_MS = 30000L;

    /**
     * Builds the fragment with its arguments and layout set. onActivityCreated reads these
     * arguments back, so they must be set before the fragment is attached.
     */
    public static BaseButterFragment newInstance(long orderId, boolean isFromRadar) {
        return new V3FOrderInfo()
                .withLong(ARG_ORDER_ID, orderId)
                .withBoolean(ARG_RADAR, isFromRadar)
                .withViewId(R.layout.v3_f_order_info);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // A missing id falls back to 0, and the repository lookup below then decides whether
            // the card can stay open.
            orderId = arguments.getLong(ARG_ORDER_ID, 0);
            this.radar = arguments.getBoolean(ARG_RADAR, false);
        }
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(this.orderId);
        // With no such order there is nothing to show, so the card removes itself before any view
        // setup runs.
        if (order == null) {
            closeOrderInfo();
            return;
        }

        {
            // Offer mode is fixed once here from whether the order has a uid. onDestroyView relies
            // on the same flag to hide the extra progress that is shown below.
            offerMode = order.hasOrderUid();

            if (offerMode) {
                getWorkActivity().showExtraProgress();

                // Cancels any earlier animator first, so that two copies of the offer animation
                // never run on the same view.
                if (offerAnimator != null)
                    offerAnimator.cancel();
                {
                    offerAnimator = AnimatorInflater.loadAnimator(getWorkActivity(), R.animator.fr_order_offer);
                    offerAnimator.setTarget(getView());
                    offerAnimator.start();
                }
            }
        }
        // bindDopInfo runs last, so offerMode is already set when updateUi reads it.
        bindDopInfo();
    }

    //endregion


    @BindView(R.id.title) TextView titleText;
    @BindView(R.id.io_address_list) LinearLayout ioAddressList;
    /**
     * Extra-info view found in the root layout. updateAddressList feeds it every route point, and
     * it stays null when the layout has no such view.
     */
    private V3VOrderDopInfo dopInfoFragment;

    /**
     * Confirmation panel for declining a taken order. While it is visible, back presses and the
     * toolbar button only hide it.
     */
    @BindView(R.id.order_cancel) FrameLayout ioCancelPanel;

    @BindView(R.id.foip_body) View foipBody;
    @BindView(R.id.i_o_beznal) LinearLayout IOBeznal;
    @BindView(R.id.io_fare_short_name) TextView ioFareShortName;

    @BindView(R.id.valye_add) TextView valyeAdd;
    @BindView(R.id.valye_currency_short) TextView valyeCurrencyShort;
    @BindView(R.id.io_order_cost_modifier) LinearLayout ioOrderCostModifier;
    @BindView(R.id.ic_add_cost) ImageView icAddCost;

    @BindView(R.id.io_distance_to_start_icon) ImageView ioDistanceToStartIcon;
    @BindView(R.id.io_distance_to_start) TextView ioDistanceToStart;
    @BindView(R.id.io_cont_button_buy) LinearLayout ioContButtonBuy;
    @BindView(R.id.io_button_buy) TextView ioButtonBuy;
    @BindView(R.id.io_button_cancel) ImageView ioButtonCancel;
    @BindView(R.id.io_confirm_progressbar) ProgressBar ioConfirmProgressbar;
    @BindView(R.id.image_ok) ImageView imageOk;

    @BindView(R.id.cashLessOrderInfoText) TextView cashLessOrderInfoText;
    @BindView(R.id.icCashLessOrderInfo) ImageView icCashLessOrderInfo;

    @BindView(R.id.cost_default) TextView costDefault;
    @BindView(R.id.cost_taximetr) LinearLayout costTaximetr;
    @BindView(R.id.bonus_value) TextView bonusValue;
    @BindView(R.id.bonus_container) LinearLayout bonusContainer;

    //------------------------------------------------
    @BindView(R.id.track_distance) TextView trackDistance;
    @BindView(R.id.cont_dist_route) LinearLayout contDistRoute;

    //------------------------------------------------
    @BindView(R.id.io_pre_time) TextView ioPreTime;

    @BindView(R.id.io_cont_distance_to_start) LinearLayout ioContDistanceToStart;

    @BindView(R.id.cont_has_preorder_time) LinearLayout contHasPreorderTime;
    /**
     * Set on the first successful initSlidingPanel call. Because it is non-null afterwards, later
     * updateUi calls skip the panel and map setup.
     */
    SlidingUpPanelLayout slidingPanel;

    @BindView(R.id.total_value) TextView totalValue;
    @BindView(R.id.loyalty_value) TextView loyaltyValue;
    @BindView(R.id.loyalty_container) View loyaltyContainer;

    /**
     * Offer animation started in onActivityCreated and cancelled in onDestroyView.
     */
    private Animator offerAnimator;
    private boolean offerMode;

    //------------------------------------------------
    @BindView(R.id.toolbar_action_button) ImageView toolbarActionButton;
    @BindView(R.id.toolbar) LinearLayout toolbar;
    @BindView(R.id.phone_number) ImageView phoneNumber;
    /**
     * Found in initSlidingPanel, so it stays null until that runs. Every use checks it for null
     * first.
     */
    private ImageView basketButton;
    /**
     * Sound stage for offers: 0 means no sound played yet, 1 means the first sound was played, and
     * 2 means the second was played. Each sound plays at most once per fragment.
     */
    private int progressStage = 0;

    //-----
    private long orderId;
    /**
     * Set when the driver confirms the decline. Once the order later reports state 1, updateUi
     * uses it to switch to orders tab 3 instead of redrawing the card.
     */
    private boolean cancelRequested = false;
    /**
     * Set when taking an order while another is in progress. After that, updateUi stops redrawing
     * as soon as an order in state 4 exists.
     */
    private boolean forRelease = false;
    private boolean radar;
    /**
     * Value of App.instance.getStartTime() saved when the views were bound. The radar countdown
     * measures elapsed time against it.
     */
    private long startTime;

    // -------------------- Cancel order -------------------------//
    @OnClick(R.id.io_order_cancel_back)
    public void onOrderCancelBackClicked() {
        // Null check, since a click can arrive when the view binding is not in place.
        if (ioCancelPanel != null)
            ioCancelPanel.setVisibility(View.GONE);
    }

    @OnClick(R.id.io_order_cancel_ok)
    public void onOrderCancelOkClicked() {
        if (getWorkActivity() != null)
            getWorkActivity().showProgress();
        // The flag is set before the request goes out, so the status update that follows finds it
        // set.
        cancelRequested = true;
        WSOrderDecline.request(orderId);
    }

    @OnClick(2131297017)
    public void onOpenOptionsMenuClicked() {
        // Posts an options-button event on the app bus for other subscribers to handle.
        App.instance.getBus().post(new BusOnOptionButtonPressed());
    }


    // ----------------- Lifecycle ----------------//

    private void bindDopInfo() {
        // Saves the radar countdown's starting point before the view check, so it is set even when
        // no view exists yet.
        this.startTime = App.instance.getStartTime();

        View rootView = getView();
        if (rootView == null)
            return;
        {
            // Cast to V3VOrderDopInfo, so the view with this id must be of that type or the cast
            // throws.
            this.dopInfoFragment = (V3VOrderDopInfo) rootView.findViewById(R.id.fr_dop_info);

            updateUi();
        }
    }

    /**
     * refresh view
     */
    private void updateUi() {
        // Once a take was requested during another trip, the card stops redrawing while an order
        // in state 4 exists. hasOrderInProgress also opens the taximeter for that order.
        if (forRelease && hasOrderInProgress())
            return;

        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null) {
            closeExtraFragment();
            return;
        }
        // Sets up the sliding panel and the map only on the first pass; later calls return early.
        initSlidingPanel();

        // Иконка расстояния
        ioDistanceToStartIcon.setImageResource(order.enabled ? R.drawable.io_distance : R.drawable.v3_ic_distance_from_finish);

        // Only states 7 and 1 are drawn here. Any other state hands the order to the activity's
        // openOrder screen, and the card does no further drawing.
        if (order.orderState != 7 && order.orderState != 1) {

            getWorkActivity().openOrder(orderId);
            return;

        } else if (order.orderState == 1 && cancelRequested) {

            // A confirmed decline shows up as state 1. The flag tells it apart from an order that
            // was merely shown in state 1, and the screen goes to orders tab 3.
            getWorkActivity().openOrdersTabs(3);
            return;

        } else if (offerMode) {

            // Branches are checked in order: offer, then paused, then another order in progress,
            // then radar, then the plain payment styles. Only the first match styles the header.
            ioConfirmProgressbar.setVisibility(View.VISIBLE);
            ViewUtils.tintImage(toolbarActionButton, R.color.bg_white);
            ViewUtils.tintImage(phoneNumber, R.color.bg_white);

            ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_orang);
            ioButtonCancel.setVisibility(View.VISIBLE);
            if (basketButton != null) basketButton.setVisibility(View.GONE);

            titleText.setText(R.string.auto_set_order);
            titleText.setTextColor(getColorCompat(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_danger);

        } else if (order.isPaused) {

            titleText.setText(R.string.order_info_header_order);

        } else if (ServiceLocator.getSettingsStore().orderRepository.hasInProgressOrder()) {

            titleText.setText(R.string.ordering_for_release);
            titleText.setTextColor(getColorCompat(R.color.text_white));
            toolbar.setBackgroundResource(R.color.button_primary);

        } else if (radar) {

            ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_while);
            ioButtonCancel.setVisibility(View.VISIBLE);
            if (basketButton != null) basketButton.setVisibility(View.GONE);

            titleText.setText(R.string.auto_set_order);
            ioButtonBuy.setTextColor(getColorCompat(R.color.bg_blue));

            ViewUtils.tintImage(imageOk, R.color.bg_blue);
            ViewUtils.tintImage(toolbarActionButton, R.color.bg_white);
            ViewUtils.tintImage(phoneNumber, R.color.bg_white);
            titleText.setTextColor(getColorCompat(R.color.text_white));
            toolbar.setBackgroundResource(R.color.bg_blue);

        } else {
            // Is Cash less order
            if (order.isNonCash()) {
                // Подпись и контрагента
                titleText.setText("cashless".equals(order.paymentMethod) ? R.string.order_info_cashless : R.string.order_info_card);
                cashLessOrderInfoText.setText("cashless".equals(order.paymentMethod) ? R.string.contrag_cost : R.string.contrag_cost_card);
                int textColor = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main));
                titleText.setTextColor(textColor);
            } else {
                ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_orang);
                toolbar.setBackgroundColor(getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.bg_main, R.color.night_bg_main)));
                int colorTemp = getColorCompat(ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main));
                titleText.setTextColor(colorTemp);

                titleText.setText(R.string.order_info_header_order);
            }
        }

        // Each helper looks the order up again by id, except updateCostInfo, which receives the
        // order found above.
        updateAddressList();
        updateCostModifier();
        updateCostInfo(order);
        updatePreorder();
        updateDistance();
        updateCancelButton();
    }


    private void initSlidingPanel() {
        View rootView = getView();
        if (rootView == null)
            return;

        // Sliding panel init start
        LinearLayout ioMenuBottom = (LinearLayout) rootView.findViewById(R.id.f_o_i_menu_bottom);
        // Returns before setting anything when the bottom menu is missing, so a layout without it
        // never gets a panel or a map.
        if (ioMenuBottom == null)
            return;
        if (slidingPanel != null)
            return;

        basketButton = (ImageView) rootView.findViewById(R.id.io_button_bask);
        View showPanel = rootView.findViewById(R.id.show_panel);

        // Wires the basket button here because it is looked up here rather than bound.
        basketButton.setOnClickListener(new ToolbarActionClickListener(this));

        initMaps();
        slidingPanel = (SlidingUpPanelLayout) rootView.findViewById(R.id.sl_panel);
        View showPanelBottom = rootView.findViewById(R.id.show_panel_bottom);

        // Touch sliding is switched off. The panel is moved by the touch listeners on the
        // show-panel views set further down.
        slidingPanel.setTouchEnabled(false);
        slidingPanel.setCoveredFadeColor(getColorCompat(R.color.transparent));
        slidingPanel.setShadowHeight(0);

        // Panel height: 48 dp on the isPlanshet1200 configuration, otherwise 18 dp when
        // iskZPlanshet is set and 25 dp when not.
        boolean isPlanshet1200 = getResources().getBoolean(R.bool.isPlanshet1200);
        if (isPlanshet1200) {
            slidingPanel.setPanelHeight(FormatUtils.dpToPx(48));
        } else {
            boolean isKzPlanshet = getResources().getBoolean(R.bool.iskZPlanshet);
            slidingPanel.setPanelHeight(FormatUtils.dpToPx(isKzPlanshet ? 18 : 25));
        }
        slidingPanel.addPanelSlideListener(new InfoPanelSlideListener(this, showPanel, showPanelBottom));

        if (showPanel != null)
            showPanel.setOnTouchListener(new MapTouchEnableListener(this));
        if (showPanelBottom != null)
            showPanelBottom.setOnTouchListener(new MapTouchEnableAltListener(this));
        // Sliding panel init end
    }


    private void initMaps() {
        // The map fragment is created for this order id, so a missing order closes the extra
        // fragment instead.
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(this.orderId);
        if (order == null) {

            closeExtraFragment();
            return;
        }

        Fragment mapFragment = null;
        int mapsService = ServiceLocator.getFileStore().getDefaultMapIndex();
        // Any map index other than 0 or 1 leaves mapFragment null, and then no map is added.
        switch (mapsService) {
            case 0: // OSM
                mapFragment = FOsmMaps.createForOrder(orderId, "V3FOrderInfo");
                break;
            case 1: // Google
                mapFragment = FGoogleMaps.createForOrder(orderId, "V3FOrderInfo");
                break;
        }
        if (mapFragment == null)
            return;

        // Uses the child fragment manager so the map lives inside this card.
        // commitAllowingStateLoss lets the replace go through even after the state has been saved.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.foi_cont_maps, mapFragment)
                .commitAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        if (offerAnimator != null)
            offerAnimator.cancel();

        // Matches the showExtraProgress call made in onActivityCreated when offerMode was set.
        if (offerMode) getWorkActivity().hideExtraProgress();

        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Redraws the countdown at once on resume instead of waiting for the next seconds tick.
        updateProgress();
    }


    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        updateProgress();
    }


    /**
     * Draws the countdown bar. For offers and radar the bar shows the elapsed share of the window;
     * for state 7 it shows the elapsed share of the grace time. When the window has run out it
     * ends the offer or closes the radar card.
     */
    private void updateProgress() {
        long ln, max;

        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null) return;

        // Only offers, radar orders and state-7 orders have a countdown; other orders leave the
        // bar untouched.
        if (order.orderState == 7 || order.hasOrderUid() || radar) {
            if (order.hasOrderUid()) {
                // For offers, ln is the time left until lastUpdate.
                ln = order.lastUpdate - ServiceLocator.getSettingsStore().config.getCurrentTimeMillis();

            } else if (radar) {
                // For radar, ln is the time left of the 30 s window. Example: 12000 ms after
                // binding, ln = 30000 - 12000 = 18000.
                ln = WORK_RADAR_ORDER_KEEP_DURATION_MS - (App.instance.getStartTime() - startTime);

            } else {
                // For state 7 with no uid and not radar, ln is the time already waited since
                // getWaitStart, and it is not inverted below.
                ln = ServiceLocator.getSettingsStore().config.getCurrentTimeMillis() - order.getWaitStart();
            }

            if (ln >= 0) {
                // Maximum of the bar: pointsCount for offers, the 30000 ms window for radar, and
                // getGraceMillis otherwise.
                max = order.hasOrderUid() ? order.pointsCount : radar ? WORK_RADAR_ORDER_KEEP_DURATION_MS : order.getGraceMillis();

                if (order.hasOrderUid() || radar) {
                    // Turns the remaining time into elapsed time. In the radar example, 30000 -
                    // 18000 = 12000, so the progress is 0.4 and the bar is set to 400.
                    ln = max - ln;
                }
                // A result of zero or less gives an empty bar, and anything above the maximum is
                // capped at 1, so the value passed on stays between 0 and 1000.
                float progress = ln > 0
                        ? ((float) ln / max)
                        : 0f;
                if (progress > 1) {
                    progress = 1;
                }
                ioConfirmProgressbar.setProgress((int) (progress * 1000));

                if (order.hasOrderUid()) {
                    if (progressStage == 0) {
                        ServiceLocator.getProfileStore().play(2, false);
                        progressStage = 1;

                    } else if (progressStage == 1 && (ln >= 10000)) {
                        ServiceLocator.getProfileStore().play(3, false);
                        progressStage = 2;
                    }
                }

            } else {
                // The window has run out: the buy button is hidden before the mode-specific
                // handling.
                ioButtonBuy.setVisibility(View.GONE);
                if (order.hasOrderUid()) {

                    // An expired offer clears the active order and then redraws, so updateUi sees
                    // the cleared state.
                    ServiceLocator.getSettingsStore().orderRepository.clearActiveOrder();
                    updateUi();

                } else if (radar) {
                    // An expired radar order removes the card. The null check covers a fragment
                    // that is no longer attached to the activity.
                    ActivityWork work = getWorkActivity();
                    if (work != null)
                        work.removeFragment(this);
                }
            }
        }
    }


    /**
     * Shows the price adjustment either as an added amount with the currency symbol or as a
     * multiplier. The added amount wins when both are non-zero.
     */
    private void updateCostModifier() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;

        if (order.hasAdjustments()) {
            BigDecimal add = order.getAddAmount();
            BigDecimal multiply = order.getMultiplyFactor();

            // When both values are zero the method returns before touching visibility, so the row
            // keeps whatever state it had before.
            boolean a1 = add.signum() == 0 && multiply.signum() == 0;
            if (a1)
                return;

            String costModifier = add.signum() == 0 ? multiply.toString() : add.toString();
            // Drops a trailing ".00": "50.00" becomes "50", while "1.50" stays as it is.
            if (costModifier.endsWith(".00"))
                costModifier = costModifier.replace(".00", "");

            SpannableString spannableString;
            if (add.signum() != 0) {
                // Negative amounts already carry "-", so only positive ones get "+". The arrow
                // icon is turned 180 degrees for a negative amount such as "-50".
                String prefix = costModifier.contains("-") ? "" : "+";
                spannableString = new SpannableString(prefix + costModifier);

                icAddCost.setRotation(costModifier.contains("-") ? 180 : 0);

            } else {
                // Multiplier form, for example " x 1.50". Characters 0 to 2 (" x") are shrunk to
                // 70% and centred.
                spannableString = new SpannableString(" x " + costModifier);
                RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
                spannableString.setSpan(relativeSizeSpan, 0, 2, 0);
                spannableString.setSpan(new CenteredSpan(), 0, 2, 0);
            }

            valyeAdd.setText(spannableString);

            // The currency symbol goes with an added amount only; a multiplier shows none.
            String valyeCurrencyShortString = add.signum() == 0 ? "" : App.instance.settings.currencySymbol;
            valyeCurrencyShort.setText(valyeCurrencyShortString);

            ioOrderCostModifier.setVisibility(View.VISIBLE);
        } else {

            ioOrderCostModifier.setVisibility(View.GONE);
        }
    }


    private void updateCancelButton() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;

        // Decline and basket buttons are exclusive: decline shows for state 7 and offers, the
        // basket for everything else.
        ioButtonCancel.setVisibility(order.orderState == 7 || order.hasOrderUid() ? View.VISIBLE : View.GONE);

        if (basketButton != null) {
            basketButton.setVisibility(order.orderState == 7 || order.hasOrderUid() ? View.GONE : View.VISIBLE);
        }
    }


    // ------------------------- Click btn ---------------------//
    @OnClick(R.id.io_button_buy)
    public void onBuyClicked() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null) return;

        // Without an active shift, nothing is sent. The driver sees the shift error and the
        // activity refreshes its screen state.
        if (ServiceLocator.getSettingsStore().hasState() == false) {
            showToast(getString(R.string.error_text_is_shift));
            getWorkActivity().updateScreenState();
            return;
        }
        // Progress is shown before the request. The result arrives later as a bus event, and that
        // event calls updateUi.
        getWorkActivity().showProgress();

        if (order.hasOrderUid()) {
            WSOrderOfferAccept.request(order.orderUid);
        } else if (order.isDoubleTrip) {
            WSOrderTryApply.request(orderId);
        } else {
            if (ServiceLocator.getSettingsStore().orderRepository.hasInProgressOrder())
                forRelease = true;
            WSOrderTryTake.request(orderId);
        }
    }


    @OnClick(R.id.io_button_cancel)
    public void onCancelClicked() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null) return;

        if (order.hasOrderUid()) {

            getWorkActivity().showProgress();
            WSOrderOfferDecline.request(order.orderUid);
        } else if (order.orderState == 7) {

            // In state 7 the decline is not sent yet; the confirmation panel opens first, and its
            // OK button sends the decline.
            ioCancelPanel.setVisibility(View.VISIBLE);
        } else if (ServiceLocator.getSettingsStore().orderRepository.hasInProgressOrder()) {

            closeExtraFragment();

        } else {

            closeOrderInfo();
        }
    }

    // --------------- OnReceive event ---------------------//
    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders event) {
        // Ignores updates that do not include this order's id.
        if (event.ids.contains(this.orderId))
            updateUi();
    }

    @Subscribe
    public void onBusOrderTryTake(BusOrderTryTake event) {
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event) {
        // Redraws on every status result, whatever order it refers to, so the cancelRequested and
        // forRelease checks in updateUi can act.
        updateUi();
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {
        // The card closes only when the removed order is this one.
        if (event.orderId == this.orderId) {
            closeOrderInfo();
        }
    }

    // --------------- Updating views ---------------------//
    private void hidePreorderIfExpired() {

        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;
        if (!order.isPaused)
            return;

        // Time left until waitUntil, clamped at zero, is split into days, hours and minutes. The
        // row is hidden when under one minute remains. Example: 59000 ms gives 59 s and 0 minutes,
        // so the row is hidden; 3700000 ms gives 1 hour and 1 minute, so it stays.
        long now = App.instance.getStartTime();
        long waitTime = order.waitUntil.getMillis() - now;

        if (waitTime < 0)
            waitTime = 0;

        long time = waitTime / 1000;
        int minutes = (int) time / 60;
        int hours = minutes / 60;
        minutes = minutes - hours * 60;
        int days = hours / 24;
        hours = hours - days * 24;

        if (days <= 0 && hours <= 0 && minutes < 1) {
            contHasPreorderTime.setVisibility(View.GONE);
        }
    }


    /**
     * Paused orders show the preorder row, with reference taking priority over subtitle and an
     * empty text when both are null. hidePreorderIfExpired can then hide the row again.
     */
    private void updatePreorder() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;

        if (order.isPaused) {
            String timeText = order.subtitle;
            String refText = order.reference;

            if (refText != null)
                ioPreTime.setText(refText);
            else if (timeText != null)
                ioPreTime.setText(timeText);
            else
                ioPreTime.setText("");

            contHasPreorderTime.setVisibility(View.VISIBLE);

        } else {
            contHasPreorderTime.setVisibility(View.GONE);
        }
        hidePreorderIfExpired();
    }


    private void updateCostInfo(TripFare order) {
        // Total starts from order.startLng rounded to cents, and the bonus is subtracted from it.
        // Example: 120.50 with a bonus of 130 gives -9.50, which is clamped to 0.
        BigDecimal total = FormatUtils.roundToCents(BigDecimal.valueOf(order.startLng));
        // bonuses are taken off the total, which never goes below zero
        if (order.bonus != null && order.bonus > 0) {
            total = FormatUtils.roundToCents(total.subtract(BigDecimal.valueOf(order.bonus.floatValue())));
            if (total.signum() < 0)
                total = BigDecimal.ZERO;
        }

        if (order.isNonCash()) {
            icCashLessOrderInfo.setImageDrawable(FormatUtils.getDrawable("cashless".equals(order.paymentMethod) ? R.drawable.ic_cash_less : R.drawable.v3_ic_cr_card));
            cashLessOrderInfoText.setText("cashless".equals(order.paymentMethod) ? R.string.contrag_cost : R.string.contrag_cost_card);
            IOBeznal.setVisibility(View.VISIBLE);
        } else {
            IOBeznal.setVisibility(View.GONE);
        }

        WS_Tariff tariff = order.tariff;
        // A null tariff gives a null short name, so the name row is hidden.
        String tariffShortName = tariff == null ? null : tariff.shortName;

        // taximeter tariffs show the meter block instead of the default cost
        if (tariff != null && tariff.getTypeId() == 2) {
            costDefault.setVisibility(View.GONE);
            costTaximetr.setVisibility(View.VISIBLE);
        } else {
            costDefault.setVisibility(View.VISIBLE);
            costTaximetr.setVisibility(View.GONE);
        }

        if (tariffShortName != null && tariffShortName.length() != 0) {
            ioFareShortName.setVisibility(View.VISIBLE);
            ioFareShortName.setText(tariffShortName);
        } else {
            ioFareShortName.setVisibility(View.GONE);
        }

        if (order.bonus != null && order.bonus.floatValue() > 0) {
            bonusContainer.setVisibility(View.VISIBLE);
            String bonusText = FormatUtils.roundToCents(BigDecimal.valueOf(order.bonus.floatValue())).toString();
            bonusValue.setText(bonusText);
        } else {
            bonusContainer.setVisibility(View.GONE);
        }

        String totalText = FormatUtils.roundToCents(total).toString();
        // Without a fixed cost, the total field shows the by-way string instead of the amount.
        totalValue.setText(!order.hasFixedCost() ? getString(R.string.order_info_by_way_) : totalText);

        WS_TariffCheck check = order.tariffCheck;
        // When the tariff check has an item with id 13, its value is shown rounded to cents in the
        // loyalty row; otherwise the row is hidden.
        if (check != null && check.findItem(13) != null) {
            float loyalty = check.findItem(13).value;
            BigDecimal loyaltyAmount = FormatUtils.roundToCents(new BigDecimal(loyalty));
            loyaltyContainer.setVisibility(View.VISIBLE);
            loyaltyValue.setText(loyaltyAmount.toString());
        } else {
            loyaltyContainer.setVisibility(View.GONE);
        }

        // For state 7 the button shows the confirm text, and only once the waiting time has
        // expired; before that the whole button is hidden.
        if (order.orderState == 7) {
            if (order.isWaitingExpired()) {
                ioContButtonBuy.setVisibility(View.VISIBLE);
                String confirmText = getString(R.string.order_info_confirm_button);
                ioButtonBuy.setText(String.format(" %s", confirmText));
                ioButtonBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                imageOk.setVisibility(View.GONE);
                ioButtonBuy.setVisibility(View.VISIBLE);
            } else {
                ioContButtonBuy.setVisibility(View.GONE);
            }
        } else {
            ioButtonBuy.setVisibility(View.VISIBLE);
            // Double trips show only the reserve icon on a violet background, with no text.
            if (order.isDoubleTrip) {
                ioButtonBuy.setText("");
                imageOk.setVisibility(View.VISIBLE);
                ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_fiolet);
                imageOk.setImageDrawable(FormatUtils.getDrawable(R.drawable.v3_ic_reserve2));
            } else {
                ioContButtonBuy.setBackgroundResource(R.drawable.v3_bg_oval_orang);
                imageOk.setImageDrawable(FormatUtils.getDrawable(R.drawable.v3_ic_done_while));
                // With an active shift the button shows the cost or cost range. Without one it
                // asks to begin a shift, and onBuyClicked refuses the take in that case.
                if (ServiceLocator.getSettingsStore().hasState()) {
                    imageOk.setVisibility(View.VISIBLE);
                    // With no cost range set, the button shows "0" when the total text is "0" and
                    // the by-way string otherwise.
                    if (order.costRangeTo == null && order.costRangeFrom == null) {
                        ioButtonBuy.setText("0".equals(totalText) ? "0" : getString(R.string.order_info_by_way_));
                    } else {
                        SpannableStringBuilder costText = FormatUtils.buildCostRange(order);
                        ioButtonBuy.setText(costText);
                    }
                } else {
                    ioButtonBuy.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    ioButtonBuy.setText(getString(R.string.order_info_begin_shift));
                    imageOk.setVisibility(View.GONE);
                }
            }
        }
    }


    private void updateDistance() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;

        double distKm = order.distanceKm;
        // Distance to the start is hidden for tariff type 2. A distance of 0 is shown as "--".
        if (order.getTariffType() == 2) {
            ioContDistanceToStart.setVisibility(View.GONE);
        } else {
            ioContDistanceToStart.setVisibility(View.VISIBLE);
            ioDistanceToStart.setText(distKm == 0 ? "--" : FormatUtils.roundUpToString((float) distKm));
        }

        WS_Route route = order.route;
        // Route length is shown rounded to one decimal, only when the order has a route.
        if (route != null) {
            double trackDist = route.distance;
            contDistRoute.setVisibility(View.VISIBLE);

            trackDist = FormatUtils.roundToDecimals((float) trackDist, 1);
            trackDistance.setText(String.format("%s", (float) trackDist));
        }
    }

    //-----------------------------
    private void updateAddressList() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null)
            return;

        List<RouteAddress> points = order.getPoints();
        // Rows are rebuilt from scratch on each call, so repeated updateUi calls never stack
        // duplicates.
        ioAddressList.removeAllViews();

        if (points.size() == 0)
            return;

        List<NamedValue> contentInfo = order.extras;

        for (int i = 0; i < points.size(); i++) {
            RouteAddress pt = points.get(i);

            // the first point shows the order label when there is one
            if (i == 0 && order.label != null && order.label.length() != 0) {
                pt.label = order.label;
            }

            // Flags passed are "last" and "first". A single point counts as first but not last,
            // because the last flag needs i != 0.
            HOrderInfoAddress2 hOrderInfoAddress = new HOrderInfoAddress2(
                    ioAddressList,
                    pt,
                    contentInfo,
                    i != 0 && i == points.size() - 1,
                    i == 0
            );
            ioAddressList.addView(hOrderInfoAddress.rootView);


            // The extra-info view is given every point in turn, with a flag saying whether it is
            // the first.
            if (this.dopInfoFragment != null)
                dopInfoFragment.bindData(pt, contentInfo, i == 0);
        }

        // A single-point order gets an extra row with no point, marked as last, so the list still
        // has an end row.
        if (points.size() == 1) {

            HOrderInfoAddress2 hOrderInfoAddress = new HOrderInfoAddress2(
                    ioAddressList,
                    null,
                    contentInfo,
                    true,
                    false);
            ioAddressList.addView(hOrderInfoAddress.rootView);
        }
    }

    //------------------------------------------------------
    @OnClick(R.id.show_navi_icon)
    public void showNavi(View view) {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (order == null) return;
        // Only tariff type 3 orders are sent to navigation; the click does nothing for others.
        if (order.getTariffType() == 3) {
            App.instance.getBus().post(new BusOrderForNavi(order));
        }
    }

    @Subscribe
    public void onBusResultRouteResponse(BusResultRouteResponse event) {
        View rootView = getView();
        if (rootView == null)
            return;

        // Fills the route distance and time labels. Returns when the layout has no distance label.
        TextView maps_km = (TextView) rootView.findViewById(R.id.a_n_maps_km_route);
        if (maps_km == null)
            return;

        TextView maps_time = (TextView) rootView.findViewById(R.id.a_n_maps_time_route);

        maps_km.setText(event.distanceValue);
        maps_time.setText(event.durationValue);
    }

    @Subscribe
    public void onBusResultRouteResponseStart(BusResultRouteResponseStart event) {
        View rootView = getView();
        if (rootView == null)
            return;

        // Same as the route handler, but for the distance and time to the start point.
        TextView maps_km = (TextView) rootView.findViewById(R.id.a_n_maps_km_start);
        if (maps_km == null)
            return;

        TextView maps_time = (TextView) rootView.findViewById(R.id.a_n_maps_time_start);

        maps_km.setText(event.distanceValue);
        maps_time.setText(event.durationValue);
    }

    /**
     * Looks for any order in state 4 and opens the taximeter for the first one found. Callers get
     * that side effect along with the boolean.
     */
    private boolean hasOrderInProgress() {
        for (TripFare order : ServiceLocator.getSettingsStore().orderRepository.getAllOrders()) {
            if (order.orderState == 4) {
                getWorkActivity().showTaximetr(order.idSuffix);
                return true;
            }
        }
        return false;
    }

    // ------------------------- Map register ----------------------------------------//
    @Override
    public void onMapLoaded() {

    }


    @Override
    public void onMapUnavailable() {

    }


    @Override
    public void onMapCenterChanged(LatLng latLng) {
    }


    @Override
    public AdressMapsAbstract getMapsHost() {
        // Returns no maps host, so the map fragment gets null from this callback.
        return null;
    }


    //------------------------------------------------------
    @Override
    public boolean consumesBackPress() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // Offers swallow back presses, so they can only be left through accept, decline or expiry.
        if (order != null && order.hasOrderUid())
            return true;

        if (ioCancelPanel.getVisibility() == View.VISIBLE) {
            ioCancelPanel.setVisibility(View.GONE);
            return true;
        }
        return super.consumesBackPress();
    }


    public void closeExtraFragment() {
        // Removes whatever fragment sits in the activity's extra container. Closes this card
        // directly when that container is empty.
        BaseMvpFragment currentFragment = (BaseMvpFragment) getWorkActivity().getSupportFragmentManager()
                .findFragmentById(R.id.work_extra_fragment_container);

        if (currentFragment == null) {
            closeOrderInfo();
            return;
        }

        FragmentTransaction fratran = getWorkActivity().getSupportFragmentManager().beginTransaction();
        int result = fratran.remove(currentFragment).commitAllowingStateLoss();
        // When the commit returns 0, this card is closed as well.
        if (result == 0) {
            closeOrderInfo();
        }
    }

    @OnClick(R.id.toolbar_action_button)
    public void onToolbarActionButtonClicked() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // Same rule as consumesBackPress: offers ignore the toolbar button, and an open decline
        // panel is only hidden.
        if (order != null && order.hasOrderUid())
            return;

        if (ioCancelPanel.getVisibility() == View.VISIBLE) {
            ioCancelPanel.setVisibility(View.GONE);
            return;
        }

        closeOrderInfo();
    }

    /**
     * Removes this order card from the work screen.
     */
    private void closeOrderInfo() {
        // Delegates to the activity, which must be an ActivityWork reachable through
        // getWorkActivity.
        getWorkActivity().removeFragment(this);
    }
}
