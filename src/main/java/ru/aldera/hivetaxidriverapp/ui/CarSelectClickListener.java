/*
 * Click handler for a car entry. It stores that car as the selected one and, if the car can then
 * be resolved, hides the popup, shows progress and requests the start of a shift.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSShiftBegin;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;

class CarSelectClickListener implements View.OnClickListener
{
    final FHome home;
    final WS_Car car;

    CarSelectClickListener(FHome home, WS_Car car) {
        this.home = home;
        this.car = car;
    }

    @Override
    public void onClick(View view)
    {
        // Does nothing at all while checkConnection() returns true.
        if (home.checkConnection())
            return;

        if (home.isVisible())
        {
            // The id must be stored before getSelectedCar() is called. A null result leaves the
            // popup open and only shows a toast.
            ServiceLocator.getSettingsStore().selectedCarId = car.id;

            if (ServiceLocator.getSettingsStore().getSelectedCar() == null)
                home.postShowToast(home.getString(R.string.noCarFound));
            else
            {
                home.vPopup.startAnimation(home.popupHideAnimation);
                home.getWorkActivity().showProgress();
                WSShiftBegin.request();
            }
        }
    }

}
