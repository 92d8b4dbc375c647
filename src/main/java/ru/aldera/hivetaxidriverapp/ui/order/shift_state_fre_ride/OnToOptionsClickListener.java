/*
 * Forwards a click to FFreeSetTariff.toOptions. As a ButterKnife DebouncingOnClickListener it
 * drops repeat clicks arriving before its reset, so one quick burst of taps moves to options only
 * once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OnToOptionsClickListener extends DebouncingOnClickListener {
    final FFreeSetTariff_ViewBinding binding;
    final FFreeSetTariff tariff;

    OnToOptionsClickListener(FFreeSetTariff_ViewBinding binding, FFreeSetTariff tariff) {
        this.binding = binding;
        this.tariff = tariff;
    }

    @Override
    public void doClick(View view) {
        tariff.toOptions();
    }
}
