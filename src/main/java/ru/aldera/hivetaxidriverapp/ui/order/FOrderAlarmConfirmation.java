/*
 * Prompt for one order, named by the "orderId" argument, that the driver can take or decline. Each
 * time it is needed, the order is looked up again in the repository rather than cached, and the
 * fragment closes itself once the order is gone or leaves state 7. Bus events drive the screen:
 * seconds ticks redraw the countdown, order updates re-render the card, and removal or a try-take
 * event closes it.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrderTryTake;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSOrderDecline;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;
import ru.aldera.hivetaxidriverapp.ui.orderslist.HOrderListView;

public class FOrderAlarmConfirmation extends BaseMvpFragment {
    @BindView(R.id.order_alarm_conf_time) TextView orderAlarmConfTime;
    @BindView(R.id.order_alarm_conf_progressbar) ProgressBar orderAlarmConfProgressbar;
    @BindView(R.id.order_alarm_conf_order_info) LinearLayout orderAlarmConfOrderInfo;
    @BindView(R.id.order_alarm_conf_button_cancel) TextView orderAlarmConfButtonCancel;
    @BindView(R.id.order_alarm_conf_button_buy) TextView orderAlarmConfButtonBuy;
    @BindView(R.id.order_cancel_back) TextView orderCancelBack;
    @BindView(R.id.order_cancel_ok) TextView orderCancelOk;
    @BindView(R.id.order_cancel) FrameLayout orderCancel;

    /**
     * Kept from onCreateView so that onDestroyView can release the bindings.
     */
    private Unbinder unbinder;
    private long orderId;

    public static FOrderAlarmConfirmation newInstance(long orderId) {
        FOrderAlarmConfirmation f = new FOrderAlarmConfirmation();
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()==null)
            return;
        orderId = getArguments().getLong("orderId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_order_alarm_conf, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before bus registration, so the card shows current data before any event arrives;
        // an order that is already invalid removes the fragment here.
        refreshOrder();

        ServiceLocator.getProfileStore().play(1, true);
        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first stops bus events from reaching views that unbind is about to null
        // out.
        ServiceLocator.getProfileStore().stop();
        App.instance.getBus().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void refreshOrder() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // Only an order in state 7 keeps this screen; a missing order or any other state closes
        // it.
        if(order==null || order.orderState!=7) {
            getWorkActivity().removeFragment(this);
            return;
        }
        // A fresh list-row view is built on each refresh and replaces whatever the container held.
        HOrderListView userView = new HOrderListView(null, orderAlarmConfOrderInfo);
        userView.showOrder(order);
        orderAlarmConfOrderInfo.removeAllViews();
        orderAlarmConfOrderInfo.addView(userView.rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the countdown at once instead of waiting for the first seconds tick.
        updateTimer();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds battery) {
        updateTimer();
    }

    private void updateTimer() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if(order==null)
            return;
        // Here sec holds milliseconds until the division by 1000 below; a clock that reads earlier
        // than the wait start is clamped to zero.
        long sec = ServiceLocator.getSettingsStore().config.getCurrentTimeMillis() - order.getWaitStart();
        if(sec<0)   sec = 0;
        long grace = order.getGraceMillis();
        // For example, a grace of 300000 ms with 60000 ms elapsed gives progress 0.2, so
        // setProgress(200); elapsed time past the grace is capped at 1000.
        float progress = sec>0 ? (float)sec/(float)grace : 0f;
        if(progress>1f) progress = 1f;
        orderAlarmConfProgressbar.setProgress((int)(progress*1000));
        // In the same example 240000 ms remain, which is 240 seconds and shows as 00:04:00; once
        // the grace has passed it stays at 00:00:00.
        sec = grace-sec;
        if(sec<0)   sec = 0;
        sec=(int)(sec/1000);
        long min = sec/60;
        long hour = min/60;
        sec = sec%60;
        min = min%60;
        // Hours wrap at 100 so the hour field always has two digits.
        hour = hour%100;
        // remaining time as hh:mm:ss
        String text = "" + hour/10 + hour%10 + ":" + min/10 + min%10 + ":" + sec/10 + sec%10;
        orderAlarmConfTime.setText(text);
    }

    @OnClick(R.id.order_cancel_back) public void onOrderCancelBackClicked() {
        orderCancel.setVisibility(View.GONE);
    }

    @OnClick(R.id.order_cancel_ok) public void onOrderCancelOkClicked() {
        getWorkActivity().showProgress();
        // This method shows progress and sends the decline but does not close the screen itself.
        WSOrderDecline.request(orderId);
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders updateOrders) {
        // Updates for other orders are ignored.
        if(updateOrders.ids.contains(orderId))  refreshOrder();
    }

    @Subscribe
    public void onBusOrderRemoved(BusOrderRemoved busOrderRemoved) {
        if(busOrderRemoved.orderId==orderId)
            getWorkActivity().removeFragment(this);
    }

    @OnClick(R.id.order_alarm_conf_button_buy) public void onBuyClicked() {
        getWorkActivity().showProgress();
        WSOrderTryTake.request(orderId);
    }

    @Subscribe
    public void onBusOrderTryTake(BusOrderTryTake busOrderTryTake) {
        // Reacts to every try-take event without comparing its order id.
        showToast(getString(R.string.foa_order_cofirm));
        getWorkActivity().removeFragment(this);
    }

    @OnClick(R.id.order_alarm_conf_button_cancel) public void onCancelClicked() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        // The cancel overlay opens only while the order still exists in the repository.
        if(order==null)
            return;
        orderCancel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.order_alarm_conf_order_info) public void onOrderInfoClicked() {
        // Closes this prompt, then opens the full order view for the same id.
        getWorkActivity().removeFragment(this);
        getWorkActivity().openOrder(orderId);
    }

    @Override
    public boolean consumesBackPress() {
        // Back first dismisses the cancel overlay; the next back closes the prompt and shows the
        // main order list. The press is always reported as handled.
        if(orderCancel.getVisibility()==View.VISIBLE) {
            orderCancel.setVisibility(View.GONE);
        } else {
            getWorkActivity().removeFragment(this);
            getWorkActivity().showMainOrders();
        }
        return true;
    }


}
