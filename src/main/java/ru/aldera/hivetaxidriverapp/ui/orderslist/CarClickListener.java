/*
 * Handles a tap on one car in the tabs fragment's popup: selects that car and starts a shift, or
 * shows a toast if no car resolves.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;

class CarClickListener implements View.OnClickListener {
    final FOrdersTabs tabs;
    final WS_Car car;

    CarClickListener(FOrdersTabs tabs, WS_Car car) {
        this.tabs = tabs;
        this.car = car;
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped while a request is pending or the fragment is hidden.
        if (tabs.isConnectionBusy() || !tabs.isVisible()) {
            return;
        }
        // The id is stored first because getSelectedCar resolves the car from selectedCarId; null
        // means no known car has that id.
        ServiceLocator.getSettingsStore().selectedCarId = car.id;
        if (ServiceLocator.getSettingsStore().getSelectedCar() == null) {
            tabs.postShowToast(tabs.getString(R.string.noCarFound));
        } else {
            tabs.vPopup.startAnimation(tabs.hideAnimation);
            tabs.getWorkActivity().showProgress();
            WSShiftBegin.request();
        }
    }
}
