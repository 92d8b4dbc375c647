/*
 * Requests registration at the given taxi stand by posting BusShowProgress on the app's event bus
 * and then calling WSStandsRegister with the stand's id.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.network.WSStandsRegister;
import ru.aldera.hivetaxidriverapp.network.models.WS_TaxiStand;

class StandRegisterClickListener implements View.OnClickListener {
    final FStandSelect select;
    final WS_TaxiStand stand;

    StandRegisterClickListener(FStandSelect select, WS_TaxiStand stand) {
        this.select = select;
        this.stand = stand;
    }

    @Override
    public void onClick(View btn) {
        // The progress event goes out first; nothing here hides it or reads the request's result.
        App.instance.getBus().post(new BusShowProgress());
        WSStandsRegister.request(stand.id);
    }
}
