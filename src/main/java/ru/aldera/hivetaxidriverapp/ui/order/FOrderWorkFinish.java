/*
 * Closes out a ride: it restores the ride calculation from its arguments, keeps the amount the
 * driver will confirm in `cost`, and hosts a two-tab ViewPager whose pages come from
 * OrderPagerAdapter. FOrderWorkFinishTotal, when nested here, reads `cost` and `rideId`, resets
 * `cost` on restore and calls updateActionButton after each refresh. The confirm button is enabled
 * only when `cost` fits the configured cost-change mode. On confirm, a ride with a discount goes
 * through the activity's bonus confirmation; otherwise the completion request is sent with the
 * difference from the computed total. `cost` survives recreation through the saved-state bundle,
 * and the fragment removes itself when the bus reports its order removed.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.aldera.lib.tariff.TaximeterFsmState;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.data.OrderCostChangeMode;
import ru.aldera.hivetaxidriverapp.network.WSOrderComplete;
import ru.aldera.hivetaxidriverapp.taximeter.TariffCalculation;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class FOrderWorkFinish extends BaseButterFragment {

    @BindView(R.id.owf_toolbar) ToolbarV1  toolbar;
    @BindViews({R.id.owf_tabs_indicator1, R.id.owf_tabs_indicator2}) View tabIndictors[];
    @BindViews({R.id.owf_tabs_name1, R.id.owf_tabs_name2}) TextView tabNames[];
    @BindView(R.id.owf_tabs_viewpager) ViewPager owfTabsViewpager;
    @BindView(R.id.owf_action_button) TextView owfActionButton;
    /**
     * Order id from the arguments; it matches BusOrderRemoved events, reopens the order on back
     * press and is sent with the completion request.
     */
    long rideId;
    /**
     * Main calculation parsed from JSON; its fsmState is assigned afterwards from a separate
     * serializable argument.
     */
    TariffCalculation ride;
    /**
     * Stays null unless a "rideCont" argument is present, and is passed to WSOrderComplete as it
     * is, null included.
     */
    private TariffCalculation rideCont;
    public BigDecimal cost;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }

        // берем состояние
        rideId = getArguments().getLong("id");
        // Both the JSON and the state object are read from the same arguments bundle, so the keys
        // here must match whatever the caller put in.
        ride = TariffCalculation.fromJson(getArguments().getString("ride"));
        ride.fsmState = (TaximeterFsmState) getArguments().getSerializable("rideMoney");

        if (getArguments().containsKey("rideCont")) {
            rideCont = TariffCalculation.fromJson(getArguments().getString("rideCont"));
            rideCont.fsmState = (TaximeterFsmState) getArguments().getSerializable("rideContMoney");
        }

        // On first creation the confirmed amount starts at the computed total; after recreation
        // the saved value, possibly edited by the driver, wins over a fresh total.
        if (savedInstanceState == null) {
            cost = ride.getTotalCost();
        } else {
            cost = (BigDecimal)savedInstanceState.getSerializable("cost");
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this same key back, so a driver's edit is not lost on configuration
        // change.
        outState.putSerializable("cost", cost);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        if (view != null) {
            view.setDrawingCacheEnabled(true);
        }

        setToolbarV1(toolbar, true, getString(R.string.owf_header));
        // запросим установку таба
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(this, getChildFragmentManager());
        owfTabsViewpager.setAdapter(pagerAdapter);
        owfTabsViewpager.setOffscreenPageLimit(0);
        owfTabsViewpager.addOnPageChangeListener(new PageChangeListener(this));
        // 500000 is even, so position % 2 selects the first tab, the same position onTab1Clicked
        // jumps to.
        owfTabsViewpager.setCurrentItem(500000, false);  // стартуем с середины, вкладка = позиция % 2

        // Sets the indicators for the starting item before any page-change callback has fired.
        updateTabIndicators();
        updateActionButton();
    }


    /**
     * Leaves the button enabled for paid rides or mode NO. Otherwise YES needs cost >= rounded
     * total, ONLY_LESS needs rounded total <= cost <= total, and any other mode needs cost >=
     * total. Example with rounded total 100 and total 105.40 in ONLY_LESS: 102 enables, while 99
     * and 106 disable.
     */
    public void updateActionButton() {

        OrderCostChangeMode orderCostChanged = ServiceLocator.getSettingsStore().config.getChangeOrderCostMode();

        boolean enabled = true;
        if (!ride.paid && !orderCostChanged.equals(OrderCostChangeMode.NO)) {
            final BigDecimal cost2 = ride.getRoundedTotal();
            final BigDecimal cost3 = ride.getTotalCost();

            if (orderCostChanged.equals(OrderCostChangeMode.YES)) {
                if (cost.compareTo(cost2) < 0)
                    enabled = false;
            }
            else if (orderCostChanged.equals(OrderCostChangeMode.ONLY_LESS)) {
                if (cost.compareTo(cost2) < 0 || cost.compareTo(cost3) > 0)
                    enabled = false;
            }
            else if (cost.compareTo(cost3) < 0)
                enabled = false;
        }

        owfActionButton.setEnabled(enabled);
        // A disabled button keeps white text at alpha 0x80, roughly half opacity.
        owfActionButton.setTextColor(enabled ? 0xFFFFFFFF : 0x80FFFFFF);
    }


    final void updateTabIndicators() {

        // The modulo maps any pager position to tab 0 or 1; the selected tab gets the visible
        // indicator and the main text color, the other the secondary one, each chosen by
        // pickByTheme between the two color resources given.
        int cur_item = owfTabsViewpager.getCurrentItem() % 2;
        tabIndictors[0].setVisibility(cur_item == 0 ? View.VISIBLE : View.INVISIBLE);
        tabIndictors[1].setVisibility(cur_item == 1 ? View.VISIBLE : View.INVISIBLE);

        final int textSecond = ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary);
        final int textMain = ServiceLocator.getFileStore().pickByTheme(R.color.text_main, R.color.night_text_main);

        tabNames[0].setTextColor(getColorCompat(cur_item == 0 ? textMain : textSecond));
        tabNames[1].setTextColor(getColorCompat(cur_item == 1 ? textMain : textSecond));
    }


    @Override
    public boolean consumesBackPress() {
        // Back press is always consumed and reopens the order card for rideId instead of the
        // default back navigation.
        getWorkActivity().openOrder(rideId);
        return true;
    }

    @OnClick(R.id.owf_tabs_name1)
    public void onTab1Clicked() {
        owfTabsViewpager.setCurrentItem(500000, false);
    }

    @OnClick(R.id.owf_tabs_name2)
    public void onTab2Clicked() {
        // 500001 is odd, so it selects the second tab; both tab clicks jump to these absolute
        // positions without animation, whatever position swiping had reached.
        owfTabsViewpager.setCurrentItem(500001, false);
    }

    @OnClick(R.id.owf_action_button)
    public void onCheckActionButtonClicked() {
        // With a discount the activity shows a bonus confirmation for the discount and total, and
        // no request is sent from here; without one the completion is sent straight away.
        if (ride.discount != null)
            getWorkActivity().showBonusConfirm(ride.discount.floatValue(), ride.getTotalCost());
        else
            sendOrderComplete();
    }

    private void sendOrderComplete() {
        // Correction is the confirmed amount minus the total, rounded to cents; e.g. 120 − 115.37
        // gives 4.63. A zero correction is sent as null.
        BigDecimal correction = FormatUtils.roundToCents(cost.subtract(ride.getTotalCost()));
        WSOrderComplete.request(rideId, ride, rideCont,
                correction.compareTo(BigDecimal.ZERO) == 0 ? null : correction);
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved event) {

        // проверяем, что заказ тот самый, который нам нужен
        if (event.orderId != rideId) {
            // Events for other orders are ignored, so only this ride's removal closes the card.
            return;
        }

        // закрываем карточку заказа
        getWorkActivity().removeFragment(this);
    }
}
