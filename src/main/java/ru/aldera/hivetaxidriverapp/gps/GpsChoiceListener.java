/*
 * Saves the location source picked in the drawer's radio group and starts location for it.
 */
package ru.aldera.hivetaxidriverapp.gps;

import android.widget.RadioGroup;

import net.uztaxi.driver.R;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;

class GpsChoiceListener implements RadioGroup.OnCheckedChangeListener {

    final FGPSDrawer drawer;

    GpsChoiceListener(FGPSDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Every change first resets the status to init, even a cleared selection, which arrives as
        // -1.
        drawer.setGpsStatus(FGPSDrawer.STATUS_GPS_INIT);

        if (checkedId != -1) {

            switch (checkedId) {
                // Auto only sets the flag; the stored type and the running location are left as
                // they are.
                case R.id.fg_auto_gps:
                    ServiceLocator.getPreferenceStore().setAutoMethodGpsDefault(true);
                    break;
                case R.id.fg_gps:
                    ServiceLocator.getPreferenceStore().setAutoMethodGpsDefault(false);
                    // GPS stores type 1 and restarts location; Google stores type 0 and starts
                    // location after a delay.
                    ServiceLocator.getPreferenceStore().setGpsType(1);
                    App.instance.restartLocation();
                    break;
                case R.id.fg_google:
                    ServiceLocator.getPreferenceStore().setAutoMethodGpsDefault(false);
                    ServiceLocator.getPreferenceStore().setGpsType(0);
                    App.instance.startLocationDelayed();
                    break;
            }

        }

        drawer.afterGpsChoice();
    }

}
