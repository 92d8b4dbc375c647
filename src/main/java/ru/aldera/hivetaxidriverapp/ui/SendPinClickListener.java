/*
 * Debounced click handler that calls sendPin() on the start activity. ButterKnife's base class
 * discards further clicks until it is re-enabled, so one burst of taps sends once.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SendPinClickListener extends DebouncingOnClickListener
{
    final ActivityStartHivetaxiDriverapp_ViewBinding binding;
    final ActivityStartHivetaxiDriverapp activity;

    SendPinClickListener(ActivityStartHivetaxiDriverapp_ViewBinding binding, ActivityStartHivetaxiDriverapp activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.sendPin();
    }

}
