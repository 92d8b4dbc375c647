/*
 * Forwards a click to FFreeRideOptions.onButtonCancel. As a ButterKnife DebouncingOnClickListener
 * it drops repeat clicks arriving before its reset, so one quick burst of taps cancels only once.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OnCancelClickListener extends DebouncingOnClickListener {
    final FFreeRideOptions_ViewBinding binding;
    final FFreeRideOptions options;

    OnCancelClickListener(FFreeRideOptions_ViewBinding binding, FFreeRideOptions options) {
        this.binding = binding;
        this.options = options;
    }

    @Override
    public void doClick(View view) {
        options.onButtonCancel();
    }
}
