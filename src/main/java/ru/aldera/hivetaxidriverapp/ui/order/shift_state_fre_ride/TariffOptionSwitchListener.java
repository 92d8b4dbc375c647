/*
 * On each click, flips one tariff option's state, shows the new state on its switch and sets the
 * given option list on the current tariff.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariffOption;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;

class TariffOptionSwitchListener implements View.OnClickListener {
    final FFreeRideOptions fragment;
    final WS_ClientTariffOption tariffOption;
    final DefSwitch switchView;
    final WS_ClientTariff currentTariff;
    final List optionList;

    TariffOptionSwitchListener(FFreeRideOptions fragment, WS_ClientTariffOption tariffOption, DefSwitch switchView, WS_ClientTariff currentTariff, List optionList) {
        this.fragment = fragment;
        this.tariffOption = tariffOption;
        this.switchView = switchView;
        this.currentTariff = currentTariff;
        this.optionList = optionList;
    }

    @Override
    public void onClick(View view) {
        // The option object itself is changed, so any list holding it sees the new state.
        tariffOption.state = !tariffOption.state;
        switchView.setState(tariffOption.state);
        // Assigned on every click, so the tariff refers to the list passed in even if it held
        // another list before.
        currentTariff.options = optionList;
    }
}
