/*
 * Posts BusShowProgress on the app's event bus, then calls WSStandsUnregister.request, which takes
 * no stand id; the click view is not read.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSStandsUnregister;

class StandUnregisterClickListener implements View.OnClickListener {
    final FStandSelect select;

    StandUnregisterClickListener(FStandSelect select) {
        this.select = select;
    }

    @Override
    public void onClick(View btn) {
        App.instance.getBus().post(new BusShowProgress());
        WSStandsUnregister.request();
    }
}
