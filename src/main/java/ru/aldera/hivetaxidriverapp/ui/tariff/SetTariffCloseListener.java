/*
 * Forwards a debounced tap to onTriffClose on the held FSetTariff; the binding reference is stored
 * but not used when handling the click.
 */
package ru.aldera.hivetaxidriverapp.ui.tariff;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

 class SetTariffCloseListener extends DebouncingOnClickListener {
    final FSetTariff_ViewBinding binding;
    final FSetTariff tariff;

    SetTariffCloseListener(FSetTariff_ViewBinding binding, FSetTariff FSetTariff) {
        this.binding = binding;
        this.tariff = FSetTariff;
    }

    @Override
    public void doClick(View p0) {
        tariff.onTriffClose();
    }
}
