/*
 * Lets the driver add or replace a route point of the order with the address nearest to the
 * current position. onActivityCreated reads the order id and the case1 flag, then, if the app's
 * location source has a position, asks the base class once for the nearest address.
 * onAddressResolved keeps that address in address2 and fills the views. Tapping a row passes
 * address2 to the order's route with an add or replace flag. After a route-edit bus event, or on
 * return from the add-address screen, a progress overlay shows until the second tick reopens the
 * order screen.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AddressFinderBase;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.bus.BusAddressFindNearest;
import ru.aldera.hivetaxidriverapp.bus.BusFetchAddressIntentService;
import ru.aldera.hivetaxidriverapp.bus.BusOrderEditRoute;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.ui.BaseButterFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;

public class FValidateOrderComplect extends AddressFinderBase {
    private long orderId;
    /**
     * Set before the first nearest-address request, so later onActivityCreated calls on this
     * instance do not fetch again. onAddressResolved also checks it, dropping results that arrive
     * before any request.
     */
    private boolean routeInitialized;

    @BindView(R.id.order_work_toolbar) ToolbarV1 toolbar;
    @BindView(R.id.button_validate_order0) TextView buttonValidateOrder0;
    @BindView(R.id.button_validate_order1) TextView buttonValidateOrder1;
    @BindView(R.id.button_validate_order_prev0) TextView buttonValidateOrderPrev0;
    @BindView(R.id.validate_order_info) TextView validateOrderInfo;
    @BindView(R.id.button_add_address) LinearLayout buttonAddAddress;
    @BindView(R.id.cont_button_one) LinearLayout contButtonOne;
    @BindView(R.id.cont_case2_order1) LinearLayout buttonCase2AddresscontOrder1;
    @BindView(R.id.edit_adress_order) TextView editAdressOrder;
    @BindView(R.id.ic_button_add_address) ImageView icAddAddress;
    @BindView(R.id.private_progress) FrameLayout privateProgress;

    private WS_Address address2;
    private boolean case1;
    /**
     * Survives recreation under the isAddAddrActivity key. While true, each fill of the views
     * shows the progress overlay and restarts the wait.
     */
    private boolean addAddrOpened;

    private boolean waitingForUpdate = false;
    /**
     * Counts BusUPDSeconds events since startUpdateWait and is used only while waitingForUpdate is
     * true.
     */
    private int updateTicks = 0;

    /**
     * These argument keys must match the ones read in onActivityCreated.
     */
    public static BaseButterFragment newInstance(long orderId, boolean case1) {
        return new FValidateOrderComplect()
                .withLong("orderId", orderId)
                .withBoolean("case1", Boolean.valueOf(case1))
                .withViewId(R.layout.f_validate_order_complect);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            addAddrOpened = savedInstanceState.getBoolean("isAddAddrActivity", false);
        }

        if (getArguments() != null) {
            orderId = getArguments().getLong("orderId");
            case1 = getArguments().getBoolean("case1");
        }

        // With no position, the screen is left at once through consumesBackPress, which reopens
        // the order; its true result is ignored here.
        if (App.instance.getLocationSource() == null || App.instance.getLocationSource().getLatLng() == null) {
            showToast(getString(R.string.no_connection_with_satellites));
            consumesBackPress();
            return;
        }

        LatLng pos = App.instance.getLocationSource().getLatLng();

        if (routeInitialized) return;
        routeInitialized = true;

        fetchNearestAddress(pos, getClass().getName());
    }

    private void updateOrderViews() {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (fare == null) return;

        // A missing last point takes precedence over case1, so the case-2 text shows even when
        // case1 is true; this branch does not set the prev0 text. The case1 branch leaves
        // contButtonOne's padding as laid out, while the other two branches zero it.
        if (fare.isLastPointMissing()) {
            contButtonOne.setPadding(0,0,0,0);
            validateOrderInfo.setText(R.string.validate_order_info_case2);
            buttonAddAddress.setVisibility(View.GONE);
            buttonCase2AddresscontOrder1.setVisibility(View.VISIBLE);
            icAddAddress.setVisibility(View.VISIBLE);
        } else if (case1) {
            buttonCase2AddresscontOrder1.setVisibility(View.GONE);
            icAddAddress.setVisibility(View.GONE);
            validateOrderInfo.setText(R.string.validate_order_info_case1);
            buttonValidateOrderPrev0.setText(R.string.b_v_order_pr0);
        } else {
            contButtonOne.setPadding(0,0,0,0);
            buttonCase2AddresscontOrder1.setVisibility(View.VISIBLE);
            icAddAddress.setVisibility(View.VISIBLE);
            validateOrderInfo.setText(R.string.validate_order_info_case2);
            buttonValidateOrderPrev0.setText(R.string.b_v_order_case2_pr0);
        }


        // Both rows show the same resolved address; which row is tapped decides whether it is
        // added or replaces a point.
        buttonValidateOrder0.setText(address2.getStringAdressSearsh());
        buttonValidateOrder1.setText(address2.getStringAdressSearsh());

        setToolbarV1(toolbar, true, getString(R.string.owf_header));

        if (addAddrOpened) {
            showPrivateProgress();
        }
    }

    @OnClick(R.id.contOrder0)
    public void onAdd() {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (fare == null) return;

        // true for the contOrder0 row; onRepl passes false with the same address.
        fare.updateRouteAddress(address2, orderId, true);
    }

    @OnClick(R.id.contOrder1)
    public void onRepl() {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (fare == null) return;

        fare.updateRouteAddress(address2, orderId, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("isAddAddrActivity", addAddrOpened);
    }

    @OnClick(R.id.button_add_address_order)
    public void onEditAdressOrder() {
        TripFare fare = ServiceLocator.getSettingsStore().orderRepository.findOrderById(orderId);
        if (fare == null) return;

        // Set before the activity starts, so a fragment recreated in the meantime saves the flag
        // and shows progress on its next fill.
        addAddrOpened = true;
        AddAddrActivity.start(getWorkActivity(), orderId);
    }

    @Subscribe
    public void onBusOrderEditRoute(BusOrderEditRoute bus) {
        showPrivateProgress();
    }

    private void showPrivateProgress() {
        privateProgress.setVisibility(View.VISIBLE);
        startUpdateWait();
    }

    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds bus) {
        // A tick with no active wait does nothing. Calling startUpdateWait again during a wait
        // resets the count, so two ticks are needed after the latest start.
        if (!waitingForUpdate) return;

        updateTicks++;
        // reload the order on the second tick after the wait started
        if (updateTicks == 2) {
            waitingForUpdate = false;
            getWorkActivity().openOrderScreen(orderId, true);
            updateTicks = 0;
        }
    }

    private void startUpdateWait() {
        waitingForUpdate = true;
        updateTicks = 0;
    }

    @Override
    public boolean consumesBackPress() {
        getWorkActivity().clearInfoFragment();
        getWorkActivity().openOrder(orderId);
        return true;
    }

    @Override
    public void onAddressResolved(WS_Address address) {
        if (!routeInitialized) return;
        // Only results whose tag equals this class name are used. The tag is held in the inherited
        // address field, and fetchNearestAddress was given the same value, so lookups started
        // elsewhere are ignored.
        if (!getClass().getName().equals(this.address)) return;

        address2 = address;
        updateOrderViews();
    }

    @Subscribe
    @Override
    public void onBusAddressFindNearest(BusAddressFindNearest bus) {
        super.onBusAddressFindNearest(bus);
    }

    @Subscribe
    @Override
    public void onBusFetchAddressIntentService(BusFetchAddressIntentService bus) {
        super.onBusFetchAddressIntentService(bus);
    }
}
