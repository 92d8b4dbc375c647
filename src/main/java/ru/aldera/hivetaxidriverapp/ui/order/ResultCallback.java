/*
 * Handles order-timer events for the taximeter fragment. It ends discharging before a re-estimate,
 * switches the work activity between order validation and the main orders list, and shows toasts
 * or dialogs for satellite loss and the finish-validation error.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.AlertDialog;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.data.TripFare;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;

class ResultCallback implements OrderTimerListener {
    final FTaximetrHive hive;

    ResultCallback(FTaximetrHive hive) {
        this.hive = hive;
    }

    @Override
    public void onReadyToReestimate() {
        // The stored discharging flag and the matching request are both cleared before
        // reestimateOrder runs, so the re-estimate starts with discharging off.
        ServiceLocator.getFileStore().setDischarging(false);
        WSMethodOrdersDischarging.request(false);
        this.hive.reestimateOrder();
    }

    @Override
    public void onTimeUpdated(long orderId, boolean flag) {
        TripFare order = (ServiceLocator.getSettingsStore()).orderRepository.findOrderById(orderId);
        // Validation opens only while the fragment is visible and the order is still in the
        // repository with a primary tariff. Every other case, including an unknown id, falls back
        // to the main orders list.
        if (hive.isVisible() && order != null && order.primaryTariff != null) {
            this.getWorkActivity().showOrderComplectValidation(orderId, flag);
            return;
        }
        this.getWorkActivity().showMainOrders();
    }

    public ActivityWork getWorkActivity() {
        // Assumes the fragment is hosted by ActivityWork, so the cast fails under any other host.
        return (ActivityWork) this.hive.getActivity();
    }

    @Override
    public void onNoSatellites() {
        this.hive.showToast(this.hive.getString(R.string.no_connection_with_satellites));
    }

    @Override
    public void onFinish() {
        // The configured order finish radius fills the placeholder in the localized error message.
        String message = String.format(this.hive.getString(R.string.error_error_validate_finish_order), ServiceLocator.getSettingsStore().config.getOrderFinishRadius());
        new AlertDialog.Builder(this.hive.getActivity()).setMessage(message).setPositiveButton(R.string.ok, new EmptyDialogClickListener(this)).create().show();
    }
}
