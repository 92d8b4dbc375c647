/*
 * Shows the end-of-ride summary for one order and sends its completion. newInstance looks the
 * order up, copies its tariff data into the calculation and packs everything into fragment
 * arguments. onCreate unpacks them and seeds cost, the driver's amount, from the calculated total
 * or from saved state. refresh rebuilds the breakdown rows, the total, the route and the action
 * button from ride and cost, and runs again whenever a corrected sum arrives on the bus. The gap
 * between cost and the calculated total is the correction that is both displayed and sent with the
 * completion request.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldera.lib.tariff.TaximeterFsmState;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.List;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusCorrectSumm;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.data.NamedValue;
import ru.aldera.hivetaxidriverapp.data.OrderCostChangeMode;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSOrderComplete;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.orderinfo.HOrderInfoAddress2;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;
import ru.aldera.hivetaxidriverapp.util.ViewUtils;

public class V3FOrderWorkFinish extends BaseButterFragment {

    /**
     * Precondition: the order must exist in the repository, since trip is used without a null
     * check. The passed ride is changed in place with the order's tariff, options, coefficients,
     * car class, bonus and non-cash flag before it is serialised. Each calculation travels as JSON
     * plus its fsmState as a separate Serializable, which onCreate reattaches after parsing.
     * rideCont may be null, and then both of its arguments are null.
     */
    public static BaseButterFragment newInstance(long id, TariffCalculation ride, TariffCalculation rideCont) {
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(id);
        ride.tariff = trip.tariff;
        ride.tariffOptions = trip.options;
        ride.coefficients = trip.coefficients;
        ride.carClass = trip.carClass;
        ride.discount = trip.bonus;
        ride.nonCash = trip.isNonCash();

        return new V3FOrderWorkFinish()
                .withLong("id", id)
                .withString("paymentType", trip.paymentMethod)
                .withString("ride", ride.toJson())
                .withSerializable("rideMoney", ride.fsmState)
                .withString("rideCont", rideCont != null ? rideCont.toJson() : null)
                .withSerializable("rideContMoney", rideCont != null ? rideCont.fsmState : null)
                .withViewId(R.layout.v3_f_order_work_finish);
    }

    /**
     * Back never pops this screen: it reopens the order's own view and returns true so the host
     * treats the press as handled. The toolbar button reuses this path.
     */
    @Override
    public boolean consumesBackPress() {
        getWorkActivity().openOrder(orderId);
        return true;
    }

    private long orderId;
    private String paymentType;
    private TariffCalculation ride;
    /**
     * Second calculation; this class does not read it and only passes it on to the completion
     * request.
     */
    private TariffCalculation rideCont;
    private BigDecimal total;
    /**
     * The driver's amount for the ride. It starts as the calculated total, is replaced by each
     * BusCorrectSumm event and survives recreation through onSaveInstanceState; getCorrection
     * measures it against ride.getTotalCost().
     */
    private BigDecimal cost;

    @BindView(R.id.total_value)
    TextView totalValue;
    @BindView(R.id.bonus_value)
    TextView bonusValue;
    @BindView(R.id.bonus_container)
    View bonusContainer;
    @BindView(R.id.i_o_beznal)
    View beznalCont;
    @BindView(R.id.owf_list_info)
    LinearLayout owfListInfo;
    @BindView(R.id.owf_list_route)
    LinearLayout contRoute;
    @BindView(R.id.io_order_cost_modifier)
    View contModifier;
    @BindView(R.id.ic_add_cost)
    ImageView icAddCost;
    @BindView(R.id.valye_add)
    TextView valyeAdd;
    @BindView(R.id.valye_add_short)
    TextView valyeAddShort;
    @BindView(R.id.owf_action_button)
    TextView owfActionButton;
    @BindView(R.id.separator_adress)
    View separatorAdress;
    @BindView(R.id.f_o_w_edit)
    View wEdit;
    @BindView(R.id.loyalty_container)
    View loyaltyContainer;
    @BindView(R.id.loyalty_value)
    TextView loyaltyValue;
    @BindView(R.id.cashLessOrderInfoText)
    TextView cashLessOrderInfoText;
    @BindView(R.id.icCashLessOrderInfo)
    ImageView icCashLessOrderInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nothing is restored and every field keeps its default value.
        if (getArguments() == null) {
            return;
        }

        orderId = getArguments().getLong("id");
        paymentType = getArguments().getString("paymentType");
        ride = TariffCalculation.fromJson(getArguments().getString("ride"));
        ride.fsmState = (TaximeterFsmState) getArguments().getSerializable("rideMoney");

        if (getArguments().containsKey("rideCont")) {
            rideCont = TariffCalculation.fromJson(getArguments().getString("rideCont"));
            rideCont.fsmState = (TaximeterFsmState) getArguments().getSerializable("rideContMoney");
        }

        // A fresh start takes the calculated total, so the correction is zero. After recreation
        // the saved amount keeps any correction the driver already made.
        if (savedInstanceState == null) {
            cost = ride.getTotalCost();
        } else {
            cost = (BigDecimal) savedInstanceState.getSerializable("cost");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cost", cost);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }

    /**
     * With no bonus the order completes at once. Otherwise the activity shows a confirmation for
     * the bonus against the uncorrected total, and nothing is sent from here.
     */
    @OnClick(R.id.owf_action_button)
    public void onCheckActionButtonClicked() {
        if (ride.discount == null || ride.discount == 0) {
            completeOrder();
        } else {
            getWorkActivity().showBonusConfirm(ride.discount,ride.getTotalCost());
        }
    }

    @OnClick(R.id.toolbar_action_button)
    public void onToolbarActionButtonClicked() {
        consumesBackPress();
    }

    /**
     * Clears the breakdown list first so repeated calls after a correction do not duplicate rows.
     * Rows are added in the order distance, waiting time, then tariff options, while
     * showCostModifier and showCostInfo fill fixed views. showCostInfo sets total, which
     * onEditCost needs. The edit control is hidden when cost changes are switched off or the ride
     * is already paid.
     */
    private void refresh() {
        owfListInfo.removeAllViews();

        addDistanceOptions();
        showCostModifier();
        showCostInfo();
        addTimeOptions();

        OrderCostChangeMode changeMode = ServiceLocator.getSettingsStore().config.getChangeOrderCostMode();
        wEdit.setVisibility(changeMode.equals(OrderCostChangeMode.NO) || ride.paid ? View.GONE : View.VISIBLE);

        fillOptions();
        fillRoute();
        updateActionButton();
    }

    @OnClick(R.id.f_o_w_edit)
    public void onEditCost(){
        getWorkActivity().showOrderEdit(total.toString());
    }


    /**
     * Rebuilds the route list from the stored order, not from the arguments, and leaves the old
     * rows in place if the order is gone. A non-empty order label replaces the label of the first
     * point. Null entries are skipped but still count for the index, so a null first point means
     * no label is applied.
     */
    private void fillRoute() {
        TripFare trip = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (trip == null) {
            return;
        }

        List<RouteAddress> routes = trip.getPoints();

        contRoute.removeAllViews();
        for (int i = 0; i < routes.size(); i++) {
            RouteAddress address = routes.get(i);
            if (address != null) {
                if (i == 0) {
                    if (trip.label != null)
                        if (trip.label.length() != 0) {
                            address.label = trip.label;
                        }
                }
                HOrderInfoAddress2 adressView2 = new HOrderInfoAddress2(contRoute, address, trip.extras, true,false);
                contRoute.addView(adressView2.rootView);
            }
        }

        // A single point still gets an empty destination row
        if (routes.size() == 1) {
            HOrderInfoAddress2 adressView2 = new HOrderInfoAddress2(contRoute, null, trip.extras, true,false);
            contRoute.addView(adressView2.rootView);
        }
    }

    /**
     * Enabled unless an unpaid ride that allows cost changes has a driver amount outside the
     * mode's bound. ONLY_MORE needs cost at least the calculated total, ONLY_LESS at most it, and
     * YES at least the rounded total. For example, with ONLY_MORE and a total of 100, a cost of 95
     * disables the button and 100 enables it. Any other mode, a paid ride or a null cost leave it
     * enabled.
     */
    private void updateActionButton() {
        OrderCostChangeMode changeMode = ServiceLocator.getSettingsStore().config.getChangeOrderCostMode();

        boolean enabled = true;

        if (!ride.paid && !changeMode.equals(OrderCostChangeMode.NO) && cost != null) {
            BigDecimal costRoundCurrent = ride.getRoundedTotal();
            BigDecimal costCurrent = ride.getTotalCost();

            if (costCurrent != null && changeMode.equals(OrderCostChangeMode.ONLY_MORE)) {
                enabled = cost.compareTo(costCurrent) >= 0;
            } else if (changeMode.equals(OrderCostChangeMode.ONLY_LESS)) {
                enabled = cost.compareTo(costCurrent) <= 0;
            } else if (changeMode.equals(OrderCostChangeMode.YES)) {
                enabled = cost.compareTo(costRoundCurrent) >= 0;
            }
        }

        owfActionButton.setEnabled(enabled);
        owfActionButton.setTextColor(getColorCompat(enabled ? R.color.text_white : R.color.bg_disabled_day));
    }

    /**
     * Returns without rows for a null or empty list; each option's value is formatted by
     * formatCost.
     */
    private void fillOptions() {
        List<NamedValue> options = ride.getOptionalItems();
        if (options == null || options.size() == 0) {
            return;
        }

        // Only the first option row shows the icon
        int count = 1;
        for (NamedValue option : options) {
            String cost = formatCost(option.value);
            V3HOrderOption view = new V3HOrderOption(owfListInfo, option.name, cost, count == 1 ? R.drawable.v3_ic_options : 0, true);
            owfListInfo.addView(view.view);
            count = 0;
        }
    }

    /**
     * Formats an amount as number, space, currency symbol, scaled by the showCents setting and
     * rounded to cents; showCostModifier relies on that space to strip the symbol again.
     */
    private String formatCost(float value) {
        return String.format("%s %s", FormatUtils.formatNumber(FormatUtils.roundToCents(FormatUtils.toScaledDecimal(value, App.instance.settings.showCents))),
                App.instance.settings.currencySymbol);
    }

    /**
     * Shows the signed final-check item 22 beside a separate currency label. The arrow icon is
     * turned 180 degrees for a negative value, and the text is the absolute amount with the symbol
     * stripped and a sign prepended. A value of -15 thus shows a flipped icon and "-" followed by
     * the formatted 15; zero hides the block.
     */
    private void showCostModifier() {
        float cost = ride.finalCheck.getItemValue(22);
        if (cost == 0) {
            contModifier.setVisibility(View.GONE);
        } else {
            contModifier.setVisibility(View.VISIBLE);
            icAddCost.setRotation(cost < 0 ? 180 : 0);
            String c = formatCost(Math.abs(cost)).replace(" " + App.instance.settings.currencySymbol, "");
            valyeAdd.setText(cost > 0 ? ("+" + c) : ("-" + c));
            valyeAddShort.setText(App.instance.settings.currencySymbol);
        }
    }

    private void showCostInfo() {
        // The icon and text depend on payment type: "cashless" gets its own pair, and any other
        // value gets the card pair.
        if (ride.nonCash) {
            beznalCont.setVisibility(View.VISIBLE);
            icCashLessOrderInfo.setImageDrawable(ViewUtils.loadVectorDrawable("cashless".equals(paymentType) ? R.drawable.ic_cash_less : R.drawable.v3_ic_cr_card));
            cashLessOrderInfoText.setText( "cashless".equals(paymentType) ? R.string.contrag_cost : R.string.contrag_cost_card);

        } else {
            beznalCont.setVisibility(View.GONE);
        }

        // Adding the correction back to the calculated total yields the driver's amount: a total
        // of 100 and a cost of 120 give a correction of 20 and a shown total of 120. With no
        // correction the calculated total is shown.
        BigDecimal cost = ride.getTotalCost();
        BigDecimal corr = getCorrection();
        if (corr != null) {
            cost = cost.add(corr);
        }

        // The bonus block is shown only for cash rides with a positive discount.
        boolean isBonus = ride.discount != null && ride.discount > 0 && !ride.nonCash;
        bonusContainer.setVisibility(isBonus ? View.VISIBLE : View.GONE);

        if (isBonus) {
            // The shown total is cost minus the bonus, floored at zero: 100 with a bonus of 30
            // shows 70, and with a bonus of 120 shows 0.
            BigDecimal rideTotal = FormatUtils.roundToCents(cost.subtract(BigDecimal.valueOf(ride.discount)));
            if (rideTotal.signum() < 0) {
                rideTotal = BigDecimal.ZERO;
            }

            BigDecimal bonus = FormatUtils.toScaledDecimal(ride.discount, App.instance.settings.showCents);
            bonusValue.setText(FormatUtils.formatNumber(bonus));

            // total is the cost before the bonus, which onEditCost passes to the correction screen:
            // the correction is taken against the same amount, so the bonus comes off once. It
            // stays null until showCostInfo has run once.
            total = cost;
            totalValue.setText(rideTotal.toString());
        } else {
            total = cost;

            StringBuffer total = FormatUtils.formatNumber(cost);
            totalValue.setText(total);
        }

        // Final-check item 13, when non-zero, is shown rounded to cents in the loyalty block.
        if (ride.finalCheck != null && ride.finalCheck.getItemValue(13) != 0) {

            float bonusAddded = ride.finalCheck.getItemValue(13);
            BigDecimal bonusRoundAddded = FormatUtils.roundToCents(new BigDecimal(bonusAddded));

            loyaltyContainer.setVisibility(View.VISIBLE);
            loyaltyValue.setText(bonusRoundAddded.toString());
        } else {
            loyaltyContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Adds up to two waiting rows, each with its duration run through formatDuration. The first
     * uses the final item's units, truncated to an int, with their value and appears when the
     * units are non-zero. The second uses the settlement's units and value and appears when the
     * units are positive.
     */
    private void addTimeOptions() {
        int costUnit = (int) ride.getFinalItemUnits();
        if (costUnit != 0) {
            String time = String.format("%s%s%s", getString(R.string.check_idle_wait), " ", formatDuration(costUnit));
            String waitingCost = String.format("%s %s",
                    FormatUtils.formatNumber(FormatUtils.toScaledDecimal(ride.getFinalItemValue(), App.instance.settings.showCents)),
                    App.instance.settings.currencySymbol);

            V3HOrderOption option = new V3HOrderOption(owfListInfo, time, waitingCost, R.drawable.v3_ic_time, false);
            owfListInfo.addView(option.view);
        }

        float costTotal = ride.getFinalSettlementUnits();
        float costValueTotal = ride.getFinalSettlementValue();
        if (costTotal > 0) {
            String waitingCost = String.format("%s %s",
                    FormatUtils.formatNumber(FormatUtils.toScaledDecimal(costValueTotal, App.instance.settings.showCents)),
                    App.instance.settings.currencySymbol);

            String time = String.format("%s%s%s", getString(R.string.paid_waiting_client), " ", formatDuration((int) costTotal));
            V3HOrderOption option = new V3HOrderOption(owfListInfo, time, waitingCost, R.drawable.v3_ic_time, false);
            owfListInfo.addView(option.view);
        }
    }

    /**
     * Formats a count of seconds as mm:ss, zero-padding each part: 125 gives 02:05 and 45 gives
     * 00:45. Minutes are not capped, so 6000 gives 100:00.
     */
    private String formatDuration(int time) {
        int minutes = time / 60;
        int seconds = minutes > 0 ? time % 60 : time;

        String s = seconds < 10 ? "0" : "";
        s += seconds;

        String m = minutes < 10 ? "0" : "";
        m += minutes;

        return m + ":" + s;
    }

    /**
     * The path row shows the sum of final-check items 1, 4, 5, 22, 16, 10, 17, 12 and 18 plus the
     * government value, and appears only when that sum is non-zero. Item 22 is also shown
     * separately by showCostModifier.
     */
    private void addDistanceOptions() {
        float costRoute = ride.finalCheck.getItemValue(1);
        float costFixedRoute = ride.finalCheck.getItemValue(4);
        float costPartialRoute = ride.finalCheck.getItemValue(5);
        float costModifier = ride.finalCheck.getItemValue(22);

        float costDiscount = ride.finalCheck.getItemValue(16);

        float costTrip = ride.finalCheck.getItemValue(10);
        float costAdditional = ride.finalCheck.getItemValue(17);
        float costVip = ride.finalCheck.getItemValue(12);
        float costBonus = ride.finalCheck.getItemValue(18);

        float costTotal = costFixedRoute + costRoute + costModifier + costPartialRoute + costDiscount + ride.getGovernmentValue() + costTrip + costAdditional + costVip + costBonus;
        if (costTotal != 0) {
            separatorAdress.setVisibility(View.VISIBLE);
            String cost = formatCost(costTotal);

            V3HOrderOption option = new V3HOrderOption(owfListInfo, getString(R.string.order_info_path), cost, R.drawable.v3_ic_route_bg_text, false);
            owfListInfo.addView(option.view);
        }

        // The rounding row comes from item 9. The driver's correction row is added only beneath
        // it, so a correction with no rounding item gets no row here.
        float costCorr = ride.finalCheck.getItemValue(9);
        if (costCorr != 0) {
            separatorAdress.setVisibility(View.VISIBLE);
            String cost = formatCost(costCorr);

            V3HOrderOption option = new V3HOrderOption(owfListInfo, getString(R.string.o_w_i_rounding), cost, R.drawable.v3_ic_round, false);
            owfListInfo.addView(option.view);

            BigDecimal driverCorrect = getCorrection();
            if (driverCorrect != null) {
                String correct = formatCost(driverCorrect.floatValue());
                V3HOrderOption option2 = new V3HOrderOption(owfListInfo, getString(R.string.owft_driver_correct), correct, R.drawable.ow_ic_edit, false);
                owfListInfo.addView(option2.view);
            }
        }
    }


    /**
     * Overwrites the discount on the calculation that completeOrder sends and that the next
     * refresh displays.
     */
    public void setBonus(float bonus) {
        this.ride.discount = bonus;
    }

    /**
     * Sends the order id, both calculations and the correction, which is null when the driver's
     * amount matches the calculated total.
     */
    public void completeOrder() {
        BigDecimal correct = getCorrection();
        WSOrderComplete.request(orderId, ride, rideCont, correct);
    }

    // Difference between the driver's cost and the calculated one, or null if there is none
    private BigDecimal getCorrection() {
        BigDecimal correct = null;
        if (cost != null && ride != null && ride.getTotalCost() != null) {
            // Rounded to cents before the zero test, so a difference that rounds to zero counts as
            // no correction.
            correct = FormatUtils.roundToCents(cost.subtract(ride.getTotalCost()));
        }
        if (correct != null && correct.compareTo(BigDecimal.ZERO) != 0) {
            return correct;
        }
        return null;
    }

    /**
     * Closes this screen when its own order is removed; events for other orders are ignored.
     */
    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {
        if (event.orderId == orderId) {
            getWorkActivity().removeFragment(this);
        }
    }

    /**
     * A corrected sum replaces cost and redraws everything, which also updates the correction rows
     * and the action button's state.
     */
    @Subscribe
    public void onBusCorrectSumm(BusCorrectSumm event) {
        cost = event.correctedCost;
        refresh();
    }

}
