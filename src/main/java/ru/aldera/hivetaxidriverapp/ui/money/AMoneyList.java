/*
 * Feeds a list whose row 0 is the balance header, row 1 is the three-tab filter, and each later
 * row is one payment. getView builds a fresh row and holder on every call, reads balance, theme
 * and date settings through ServiceLocator, and passes callback, selectedTab and canAddBalance
 * down to the holders. When a BusPaymentDetailsCome reaches onBusPaymentDetailsCome while
 * commentHolder is set, the order's first and last route addresses are written into that row's
 * comment view and a timer is started on it. Only one such timer is kept at a time.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import net.uztaxi.driver.R;

import org.joda.time.DateTime;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentDetailsCome;
import ru.aldera.hivetaxidriverapp.data.RouteAddress;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.util.FormatUtils;

public class AMoneyList extends BaseAdapter {
    /**
     * The list starts empty, not null. setPayments replaces it with the caller's list without
     * copying, so a later clearPayments empties that same list.
     */
    private List<WS_ReportDriverPayments> payments = new ArrayList<>();
    private boolean canAddBalance = false;
    /**
     * Tab index 0 to 2 shown as selected in the filter row; it is read only when that row is
     * built.
     */
    int selectedTab;
    MoneyListCallback callback;
    private CountDownTimer commentTimer;
    /**
     * The row whose comment view receives the next order details; while this is null, incoming
     * events are ignored.
     */
    AMoneyList$HItem commentHolder;

    @Override
    public int getCount() {
        // Two fixed rows plus one per payment: 5 payments give 7 rows, and a null list still gives
        // 2.
        return 2 + (payments !=null? payments.size(): 0);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Shifts past the header and filter rows, so position 2 returns payments[0] and position 6
        // returns payments[4].
        return payments.get(position - 2);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int primaryDanger = ServiceLocator.getFileStore()
                .pickByTheme(R.color.text_danger, R.color.night_text_danger);
        int primaryGood = ServiceLocator.getFileStore().pickByTheme(R.color.text_good, R.color.night_text_good);
        // convertView is not reused: every call inflates a new row and builds a new holder, so no
        // holder state carries over between rows.
        View view = null;
        switch(position) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.i_money_list_header, parent, false);
                AMoneyList$HHeader header = new AMoneyList$HHeader(view, callback, canAddBalance);
                SpannableStringBuilder balance = FormatUtils.formatCurrencyAmount(
                        ServiceLocator.getContext(),
                        "",
                        FormatUtils.toScaledDecimal(ServiceLocator.getSettingsStore().balance, true));
                header.moneyListHeaderBalanceValue.setText(balance);
                // Only a negative balance gets the danger color and zero counts as good, so -150
                // shows as danger and 0 as good.
                header.moneyListHeaderBalanceValue.setTextColor(resolveColor(
                        ServiceLocator.getSettingsStore().balance < 0
                                ? primaryDanger : primaryGood));
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.i_money_list_filter, parent, false);
                AMoneyList$HFilter filter = new AMoneyList$HFilter(view, callback);
                // Exactly one tab is selected and white when selectedTab is 0, 1 or 2. With any
                // other value no tab is selected, and all three use the secondary color.
                filter.moneyListFilterTab1.setSelected(selectedTab == 0);
                filter.moneyListFilterTab2.setSelected(selectedTab == 1);
                filter.moneyListFilterTab3.setSelected(selectedTab == 2);
                int themedCounterTextColor = resolveColor(
                        ServiceLocator.getFileStore().pickByTheme(R.color.text_secondary, R.color.night_text_secondary));
                int white = Color.WHITE;
                filter.moneyListFilterTab1.setTextColor(
                        selectedTab == 0 ? white: themedCounterTextColor);
                filter.moneyListFilterTab2.setTextColor(
                        selectedTab == 1 ? white: themedCounterTextColor);
                filter.moneyListFilterTab3.setTextColor(
                        selectedTab == 2 ? white: themedCounterTextColor);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.i_money_list, parent, false);
                AMoneyList$HItem item = new AMoneyList$HItem(view);
                view.setOnClickListener(new MoneyItemClickListener(this, item));
                WS_ReportDriverPayments payment = (WS_ReportDriverPayments)getItem(position);

                item.position = position;

                // Chooses the icon by payment type; an acronym not listed here leaves whatever
                // image the i_money_list layout sets.
                switch (payment.acronym){
                    case "payment.driver_buy_tariff_plan":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_shift_minus);
                        break;
                    case "payment.driver_buy_order":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_order_minus);
                        break;
                    case "payment.worker_withdraw_funds":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_cashbox_minus);
                        break;
                    case "payment.worker_fine":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_fine_minus);
                        break;
                    case "payment.worker_bonus_payment":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_discount_plus);
                        break;
                    case "payment.driver_deposit":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_cashbox_plus);
                        break;
                    case "payment.worker_take_order_payment":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_order_plus);
                        break;
                    case "payment.driver_external_payment":
                        item.iMoneyListIcon.setImageResource(R.drawable.stat_terminal_plus);
                        break;

                }

                item.iMoneyListCost.setText(FormatUtils.formatSignedAmount(ServiceLocator.getContext(),
                        FormatUtils.toScaledDecimal(payment.sum, true)));
                // Same sign rule as the balance: only a negative sum is shown in the danger color.
                item.iMoneyListCost.setTextColor(
                        resolveColor(payment.sum < 0 ? primaryDanger : primaryGood));
                // payment.dt is parsed with the settings config's parser and shown in that
                // config's short date-time format.
                DateTime dt = ServiceLocator.getSettingsStore().config.parseDateTime2(payment.dt);
                item.iMoneyListDate.setText(ServiceLocator.getSettingsStore().config.formatDateTimeShort(dt));
        }
        return view;
    }

    private int resolveColor(int id) {
        return android.support.v4.content.ContextCompat.getColor(App.instance, id);
    }

    @Subscribe
    public void onBusPaymentDetailsCome(BusPaymentDetailsCome event) {
        WS_Order order = event.order;
        // Without a selected row there is nowhere to show the comment, so the event is dropped.
        if(commentHolder != null) {
            showOrderComment(order);
        }
    }

    private void showOrderComment(WS_Order order) {
        // A null order leaves the comment view untouched.
        if(order != null) {
            String route; String comment;
            List<WS_Address> routeAddresses = order.route.route;
            WS_Address wsAddress = routeAddresses.get(0);
            RouteAddress first = new RouteAddress(wsAddress.getString(true),
                    wsAddress.getAddressType());
            // Non-empty address info replaces the plain address text with the info plus the city
            // name.
            if(wsAddress.info != null && !wsAddress.info.isEmpty()) {
                first.setCustomText(wsAddress.getInfoWithCityname());
            }
            route = first.getName();
            // With a single address the second line is the by_city string. Otherwise it is the
            // last address, so a route A, B, C shows A and C and skips B.
            comment = ServiceLocator.getContext().getString(R.string.by_city);
            if(routeAddresses.size() > 1) {
                wsAddress = routeAddresses.get(routeAddresses.size() - 1);
                RouteAddress last = new RouteAddress(wsAddress.getString(true),
                        wsAddress.getAddressType());
                if(wsAddress.info != null && !wsAddress.info.isEmpty()) {
                    last.setCustomText(wsAddress.getInfoWithCityname());
                }
                comment = last.getName();
            }

            TextView tv = commentHolder.iMoneyListComment;
            tv.setText(String.format("%s\n-\n%s", route, comment));
            startTypingAnimation(tv);
        }
    }

    void startTypingAnimation(TextView commentView) {
        // Cancelling first means this adapter never has more than one comment timer running.
        cancelTypingAnimation();
        commentTimer = new MoneyHideCountDownTimer(this, 100L, 100L, commentView);
        commentTimer.start();
    }

    public void cancelTypingAnimation() {
        if(commentTimer != null) {
            commentTimer.cancel();
        }
    }

    public void clearPayments() {
        payments.clear();
        // Invalidation makes the list rebuild its rows, which now show only the header and the
        // filter.
        notifyDataSetInvalidated();
    }

    public void setPayments(List<WS_ReportDriverPayments> payments) {
        this.payments = payments;
        notifyDataSetInvalidated();
    }

    public void setCanAddBalance(boolean canAddBalance) {
        // The list is not notified; the header picks up the new flag the next time row 0 is built.
        this.canAddBalance = canAddBalance;
    }

}
