/*
 * Forwards a click to aaaBack on the AWorkFreeRide target; ButterKnife's DebouncingOnClickListener
 * base ignores repeat clicks that arrive in quick succession, so one burst runs one handler call.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressBackClickListener extends DebouncingOnClickListener {
    final AWorkFreeRide_ViewBinding binding;
    final AWorkFreeRide target;

    AddressBackClickListener(AWorkFreeRide_ViewBinding binding, AWorkFreeRide target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.aaaBack();
    }
}
