/*
 * Forwards a click to onBack on the FFreeRideMap target; the ButterKnife DebouncingOnClickListener
 * base ignores repeat clicks that arrive in quick succession.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MapBackListener extends DebouncingOnClickListener {
    final FFreeRideMap_ViewBinding binding;
    final FFreeRideMap target;

    MapBackListener(FFreeRideMap_ViewBinding binding, FFreeRideMap target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onBack();
    }
}
