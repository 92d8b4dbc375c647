/*
 * Forwards a click to onButtonCancel on the FFreeRideAdress target; the ButterKnife
 * DebouncingOnClickListener base ignores repeat clicks that arrive in quick succession, so a burst
 * of taps cancels only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressCancelListener extends DebouncingOnClickListener {
    final FFreeRideAdress_ViewBinding binding;
    final FFreeRideAdress target;

    AddressCancelListener(FFreeRideAdress_ViewBinding binding, FFreeRideAdress target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onButtonCancel();
    }
}
