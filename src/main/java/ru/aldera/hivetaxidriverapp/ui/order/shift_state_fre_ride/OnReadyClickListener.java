/*
 * Forwards a click to FFreeRideOptions.onReady. As a ButterKnife DebouncingOnClickListener it
 * drops repeat clicks arriving before its reset, so one quick burst of taps calls onReady only
 * once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OnReadyClickListener extends DebouncingOnClickListener {
    final FFreeRideOptions_ViewBinding binding;
    final FFreeRideOptions options;

    OnReadyClickListener(FFreeRideOptions_ViewBinding binding, FFreeRideOptions options) {
        this.binding = binding;
        this.options = options;
    }

    @Override
    public void doClick(View view) {
        options.onReady();
    }
}
