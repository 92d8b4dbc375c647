/*
 * Shows the live progress of one order: a stages view plus either an assigned panel or an arrived
 * panel. The order id comes from the fragment arguments, and views are bound in onCreateView. The
 * fragment listens on the app bus from onActivityCreated until onDestroyView. Every refresh path
 * goes through updateViews: resume, the per-second tick, a status result, and order updates that
 * name this id. updateViews re-reads the order from the repository each time instead of keeping a
 * copy.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;

public class FOrderWorkTaxi extends BaseMvpFragment {
    private long orderId;
    private Unbinder unbinder;

    @BindView(R.id.order_work_taxi_statuses_view) VOrderWorkStatuses vStatuses;
    @BindView(R.id.order_work_taxi_stat_assigned_view) VOrderWorkStatAssigned vAssigned;
    @BindView(R.id.order_work_taxi_stat_arrived_view) VOrderWorkStatArrived vArrived;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, orderId stays 0 and every lookup uses that id.
        if (getArguments() == null) return;
        orderId = getArguments().getLong("id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_order_work_taxi, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        App.instance.getBus().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind stops bus events from reaching updateViews after the bound
        // views have been set to null.
        App.instance.getBus().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds bus) {
        updateViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        updateViews();
    }

    private void updateViews() {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (fare == null) return;
        // State 1 leaves every view as it is. State 2 shows the assigned panel and hides the
        // arrived one, and state 3 does the reverse. Any other state still rebinds the stages but
        // keeps both panels at their current visibility.
        if (fare.orderState == 1) return;

        vStatuses.bindStages(fare);

        if (fare.orderState == 2) {
            vAssigned.setVisibility(View.VISIBLE);
            vAssigned.bindOrder(fare);
            vArrived.setVisibility(View.GONE);
        } else if (fare.orderState == 3) {
            vArrived.setVisibility(View.VISIBLE);
            vArrived.bindOrder(fare);
            vAssigned.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult bus) {
        updateViews();
    }

    @Subscribe
    public void onBusUpdateOrder(BusUpdateOrders bus) {
        // Refreshes only when the update's id collection contains this fragment's orderId.
        if (bus.ids.contains(orderId)) {
            updateViews();
        }
    }

}
