/*
 * Shows the payable amount for the ride and lets the driver edit it, as a page inside
 * FOrderWorkFinish whose `cost` field holds the edited figure. updateViews compares that parent
 * cost with the ride's computed total, then either shows a signed correction or resyncs the money
 * field, and refreshes the parent's action button. It then shows the minimum sum, edit controls
 * and a cash/bonus/total block depending on the cost-change mode, paid and finished state and
 * discount. Edits reach the parent through TotalTextWatcher, which is attached only when editing
 * is allowed. Restore resets the parent cost to the total.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.OrderCostChangeMode;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.views.EditOwftMoney;
import ru.aldera.hivetaxidriverapp.util.DeviceInfo;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class FOrderWorkFinishTotal extends BaseButterFragment {

    @BindView(R.id.owft_money) EditOwftMoney owftMoney;
    @BindView(R.id.owft_edit_button) ImageView owftEditButton;
    @BindView(R.id.owft_correct_summ) TextView owftCorrectSumm;
    @BindView(R.id.owft_restore_button) ImageView owftRestoreButton;
    @BindView(R.id.io_beznal_icon) ImageView ioBeznalIcon;
    @BindView(R.id.owft_correct_place) LinearLayout owftCorrectPlace;
    @BindView(R.id.owft_minimum_summ) TextView owftMinimumSumm;
    @BindView(R.id.owft_nal) TextView owftNal;
    @BindView(R.id.owft_nal_value) TextView owftNalValue;
    @BindView(R.id.owft_bonus) TextView owftBonus;
    @BindView(R.id.owft_bonus_value) TextView owftBonusValue;
    @BindView(R.id.owft_total_value) TextView owftTotalValue;
    @BindView(R.id.owft_bonus_separator) View owftBonusSeparator;
    @BindView(R.id.owft_money_container) LinearLayout owftMoneyContainer;
    @BindView(R.id.owft_bonus_container) LinearLayout owftBonusContainer;
    @BindView(R.id.owft_total_container) LinearLayout owftTotalContainer;
    private TariffCalculation ride;


    /**
     * Same argument scheme as the details page: the ride travels as JSON and is parsed back in
     * onCreate.
     */
    public static BaseMvpFragment newInstance(TariffCalculation ride) {
        return new FOrderWorkFinishTotal().withString("ride", ride.toJson()).withViewId(R.layout.f_order_work_finish_total);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        // берем состояние
        ride = TariffCalculation.fromJson(getArguments().getString("ride"));
    }


    // сбрасываем mChildFragmentManager через рефлексию
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is read from Fragment's own declarations; a missing field or denied access
            // becomes a RuntimeException at detach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        OrderCostChangeMode orderCostChanged2 = ServiceLocator.getSettingsStore().config.getChangeOrderCostMode();
        // This is the same condition under which updateViews enables owftMoney, so a disabled
        // field never gets a watcher.
        if (!orderCostChanged2.equals(OrderCostChangeMode.NO))
            if (!ride.paid)
                owftMoney.addTextChangedListener(new TotalTextWatcher(this));
        updateViews();
    }


    final void updateViews() {

        // Discounted cost is total minus discount rounded to cents, floored at zero; e.g. total 80
        // with discount 100 gives −20, shown as 0. A null or non-positive discount leaves the
        // total unchanged.
        BigDecimal cost = ride.getTotalCost();
        BigDecimal discounted_cost;
        if (ride.discount != null && ride.discount > 0.0f) {
            discounted_cost = FormatUtils.roundToCents(cost.subtract(BigDecimal.valueOf(ride.discount.floatValue())));
            if (discounted_cost.signum() < 0) {
                discounted_cost = BigDecimal.ZERO;
            }
        } else {
            discounted_cost = cost;
        }

        // отображать или нет признак безнал
        if (ride.finished) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            owftNal.setText(R.string.order_pay_cashless);
            owftNalValue.setTextColor(getColorCompat(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            owftNal.setText(R.string.owf_cash);
        }

        // заполним наличку
        FOrderWorkFinish parent = (FOrderWorkFinish)getParentFragment();
        if (parent == null) {
            return;
        }

        // есть отличие?
        BigDecimal orangeRemains = FormatUtils.roundToCents(parent.cost.subtract(cost));
        owftCorrectPlace.setVisibility(orangeRemains.signum() != 0 ? View.VISIBLE : View.GONE);
        if (orangeRemains.signum() != 0) {

            // отображается изменение
            String addVal = "" + orangeRemains;
            if (orangeRemains.signum() > 0) {
                addVal = "+" + addVal;
            }
            owftCorrectSumm.setText(addVal);

        } else {

            // синхронизируем поле
            String reCost = cost.toString();
            // The currency symbol is stripped before comparing, so setText, which fires any
            // attached TextWatcher, runs only when the shown amount really differs.
            if (!reCost.equals(owftMoney.getText().toString().replace(App.instance.settings.currencySymbol, ""))) {

                owftMoney.setText(String.format("%s%s", reCost, App.instance.settings.currencySymbol));
                // 240 dp is converted to pixels for the current screen before fitting the text.
                owftMoney.fitTextToWidth(dpToPx(240));
            }
        }
        // Runs after every refresh so the parent's enable state always follows the latest
        // parent.cost.
        parent.updateActionButton();

        // минимальная сумма
        OrderCostChangeMode orderCostChanged = ServiceLocator.getSettingsStore().config.getChangeOrderCostMode();
        if (orderCostChanged.equals(OrderCostChangeMode.NO) || ride.paid) {
            owftMinimumSumm.setVisibility(View.GONE);
            owftEditButton.setVisibility(View.GONE);
            owftMoney.setEnabled(false);
        } else {

            // ONLY_MORE shows the total as the minimum, every other editable mode shows the
            // rounded total, matching the lower bounds checked in
            // FOrderWorkFinish.updateActionButton for YES and ONLY_LESS.
            BigDecimal minCost = orderCostChanged.equals(OrderCostChangeMode.ONLY_MORE) ? ride.getTotalCost() : ride.getRoundedTotal();
            owftMinimumSumm.setText(String.format("%s %s%s", getString(R.string.minimum), minCost, getUnitText()));
            owftMinimumSumm.setVisibility(View.VISIBLE);
            owftEditButton.setVisibility(View.VISIBLE);
            owftMoney.setEnabled(true);
        }

        final boolean auto_discount = ride.discount != null && ride.discount > 0.0f;
        // Without a positive discount and without a finished ride the whole cash/bonus block is
        // hidden.
        if (!auto_discount && !ride.finished) {
            owftBonusSeparator.setVisibility(View.GONE);
            owftMoneyContainer.setVisibility(View.GONE);
        } else {
            // показываем блок с информацией о бонусе
            owftBonusSeparator.setVisibility(View.VISIBLE);
            owftMoneyContainer.setVisibility(View.VISIBLE);

            // The cash value is first set from the uncapped discount and is overwritten below when
            // a discount applies.
            owftNalValue.setText(FormatUtils.formatCurrencyAmount(getActivity(), "", discounted_cost));

            if (auto_discount) {

                // берем из настроек лимит по возмещаемому бонусу
                TripFare tripFare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(parent.rideId);
                // Caps the discount at the stored order's rate total and writes it back into
                // ride.discount, so later updateViews calls start from the capped value; e.g.
                // discount 50 with total amount 30 becomes 30, and cost 115.37 leaves 85.37 in
                // cash.
                ride.discount = Math.min(ride.discount.floatValue(), tripFare.rateCalculator.getTotalAmount());
                discounted_cost = FormatUtils.roundToCents(cost.subtract(BigDecimal.valueOf(ride.discount.floatValue())));
                if (discounted_cost.signum() < 0) {
                    discounted_cost = BigDecimal.ZERO;
                }
                owftNalValue.setText(FormatUtils.formatCurrencyAmount(getActivity(), "", discounted_cost));

                // закажем бонусную голову
                owftBonusContainer.setVisibility(View.VISIBLE);
                owftTotalContainer.setVisibility(View.VISIBLE);

                // Adding the discount back gives the amount before discount; when flooring to zero
                // happened, e.g. cost 20 with discount 30, the total shows 30 rather than 20.
                BigDecimal discount_cost = discounted_cost.add(BigDecimal.valueOf(ride.discount.floatValue()));

                owftBonusValue.setText(FormatUtils.formatAmount(getActivity(), FormatUtils.toCurrencyDecimal(ride.discount.floatValue())));
                owftTotalValue.setText(FormatUtils.formatAmount(getActivity(), FormatUtils.roundToCents(discount_cost)));

            } else {

                owftBonusContainer.setVisibility(View.GONE);
                owftTotalContainer.setVisibility(View.GONE);
            }
        }
    }


    private float dpToPx(float value) {
        // Multiplies by the screen density; e.g. 240 dp at density 2.0 gives 480 px.
        return value * getWorkActivity().getResources().getDisplayMetrics().density;
    }

    @OnClick(R.id.owft_restore_button)
    public void onRestoreButtonClicked() {

        FOrderWorkFinish parent = (FOrderWorkFinish)getParentFragment();
        if (parent != null) {
            // Setting the parent cost back to the total makes the next updateViews see zero
            // difference, hide the correction and resync the money field.
            parent.cost = ride.getTotalCost();
        }
        updateViews();
    }

    @OnClick(R.id.owft_edit_button)
    public void onEditButtonClicked() {

        // выделяем всё поле и показываем клаву
        owftMoney.setSelectAllOnFocus(true);
        owftMoney.requestFocus();
        DeviceInfo.showKeyboard(owftMoney);
    }
}
