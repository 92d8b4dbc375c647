/*
 * Side drawer with two call actions: one to the client of the current order and one to the
 * dispatcher. updateButtons derives both buttons' state from settings, the order list and a
 * one-minute call limit. It runs on creation, after call actions and on three bus events; the bus
 * registration is undone in onDestroyView. A call action stamps lastCallTime, reaches the client
 * or dispatcher by server request or dialer, then starts a cooldown timer.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.ui.BaseMvpFragment;

public class FOptionDrawer extends BaseMvpFragment {

    @BindView(R.id.option_call_client_icon)
    ImageView optionCallClientIcon;
    @BindView(R.id.option_call_disp_icon)
    ImageView optionCallDispIcon;
    @BindView(R.id.option_call_disp_text)
    TextView optionCallDispText;
    @BindView(R.id.option_call_client_text)
    TextView optionCallClientText;

    /**
     * idSuffix of the order picked by updateButtons for client calls, or 0 when none qualifies;
     * both call actions send it.
     */
    private long lastClientOrderId = 0;
    /**
     * App.instance.getStartTime() at the last call; 0 until then, so the first check passes once
     * getStartTime() exceeds 60000.
     */
    private long lastCallTime = 0;

    /**
     * One live timer at most: each start cancels the old one, and onDestroyView cancels it so it
     * does not outlive the view.
     */
    private CountDownTimer cooldownTimer = null;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.f_option_drawer, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateButtons();

        App.instance.getBus().register(this);
    }

    @Override public void onDestroyView() {

        if (cooldownTimer != null) {
            cooldownTimer.cancel();
        }

        App.instance.getBus().unregister(this);

        super.onDestroyView();
    }

    private void updateButtons() {

        // calls are limited to one per minute
        boolean canCall = App.instance.getStartTime() - lastCallTime > 60000L;

        canCall = canCall && ServiceLocator.getSettingsStore().driverId != -1;

        boolean dispAvailable = ServiceLocator.getSettingsStore().config.getDispatcherCallMode() != null;

        optionCallDispIcon.setEnabled(canCall && dispAvailable);
        optionCallDispText.setTextColor(canCall && dispAvailable ? -1593835521 : 1090519039);

        int orderState = ServiceLocator.getSettingsStore().config.getAllowClientCallMode();
        // Mode 1 skips the search, so the client button falls through to the disabled state below.
        if (orderState != 1) {
            for (TripFare order : ServiceLocator.getSettingsStore().orderRepository.getAllOrders()) {
                // The first non-null order in state 2, 3 or 4 is used. Its image and text color
                // switch to the active look even when canCall is false; only the icon's enabled
                // flag follows canCall.
                if ( order != null && (order.orderState == 2 || order.orderState == 3 || order.orderState == 4) ) {

                    optionCallClientIcon.setEnabled(canCall);
                    optionCallClientIcon.setImageResource(R.drawable.button_call_client);
                    optionCallClientText.setTextColor(-1593835521);

                    lastClientOrderId = order.idSuffix;
                    return;
                }
            }
        }

        optionCallClientIcon.setEnabled(false);
        optionCallClientIcon.setImageResource(R.drawable.call_client_disabled);
        optionCallClientText.setTextColor(1090519039);

        lastClientOrderId = 0;
    }

    @OnClick(R.id.option_call_client_icon) public void onCallClientClicked() {

        int mode = ServiceLocator.getSettingsStore().config.getAllowClientCallMode();
        // Mode 1 returns before the drawer is closed, so the tap has no visible effect.
        if (mode == 1) {
            return;
        }

        getWorkActivity().closeOptionDrawer();

        if (lastClientOrderId != 0) {
            // Mode 3 dials through callClient and does not touch lastCallTime, the buttons or the
            // timer. Other modes send a server request for the order and start the one-minute
            // limit and the cooldown.
            if (mode == 3) {
                // call client
                callClient();
            } else {
                lastCallTime = App.instance.getStartTime();

                WSConnectWithClient.request(lastClientOrderId);
                updateButtons();
                startCooldownTimer();
            }
        }
    }

    private void callClient() {
        TripFare order = ServiceLocator.getSettingsStore().orderRepository.findOrderById(lastClientOrderId);
        // With no order for the stored id or no contact on it, only a toast is posted.
        if (order == null || order.contact == null) {
            App.instance.getBus().post(new BusShowToast(getString(R.string.menu_no_client_number)));
            return;
        }

        boolean callAvailable = getWorkActivity().getPackageManager()
                .hasSystemFeature("android.hardware.telephony");
        // Devices without telephony get the number as text in an alert instead of a dial screen;
        // any failure showing FCallClient does the same.
        if (!callAvailable) {
            showClientNumberDialog(order);
            return;
        }

        try {
            String number = order.contact.value;
            getWorkActivity().showDialogFragment(FCallClient.newInstance(number));

        } catch (Exception e) {
            showClientNumberDialog(order);
            return;
        }
    }

    private void showClientNumberDialog(TripFare order) {
        String msg = String.format(getString(R.string.menu_client_number), order.contact.value);

        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    private void startCooldownTimer() {
        if (cooldownTimer != null) {
            cooldownTimer.cancel();
        }

        // 61000 ms is one second past the 60000 ms limit checked in updateButtons.
        cooldownTimer = new DrawerUpdateTimer(this, 61000L, 61000L);
        cooldownTimer.start();
    }

    @OnClick(R.id.option_call_disp_icon) public void onCallDispClicked() {
        getWorkActivity().closeOptionDrawer();

        // Stamped before either path, so the early return for devices without telephony still
        // starts the one-minute limit, though that return skips the refresh and timer below.
        lastCallTime = App.instance.getStartTime();

        String dispPhoneNumber = ServiceLocator.getSettingsStore().config.getDispatcherCallMode();
        // A null or empty number sends a server request with lastClientOrderId, which is 0 when no
        // order qualified.
        if(dispPhoneNumber == null || dispPhoneNumber.isEmpty()) {
            WSConnectWithDispatcher.request(lastClientOrderId);
        }
        else {

            boolean dialerAvailable = getWorkActivity().getPackageManager()
                    .hasSystemFeature("android.hardware.telephony");
            if (!dialerAvailable) {
                showDispatcherNumberDialog(dispPhoneNumber);
                return;
            }

            try {
                String uri = String.format("tel:%s", dispPhoneNumber);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            } catch (Exception e) {
                showDispatcherNumberDialog(dispPhoneNumber);
            }
        }

        updateButtons();
        startCooldownTimer();
    }

    private void showDispatcherNumberDialog(String number) {
        String msg = String.format(getString(R.string.menu_dispatcher_number), number);

        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(R.string.ok, null)
                .create()
                .show();
    }

    /**
     * All three subscribers just rerun updateButtons, so the buttons follow order and status
     * changes.
     */
    @Subscribe
    public void onBusOrdersListChanged(BusOrdersListChanged event) {
        updateButtons();
    }

    @Subscribe
    public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult event) {
        updateButtons();
    }

    @Subscribe
    public void onBusUpdateOptionDrawer(BusUpdateOptionDrawer event) {
        updateButtons();
    }
}
