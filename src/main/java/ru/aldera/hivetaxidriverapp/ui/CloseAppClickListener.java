/*
 * Debounced click handler that forwards to the start activity's closeApp(). The ButterKnife base
 * class ignores further clicks until it is re-enabled on the main thread.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseAppClickListener extends DebouncingOnClickListener
{
    final ActivityStartHivetaxiDriverapp_ViewBinding binding;
    final ActivityStartHivetaxiDriverapp activity;

    CloseAppClickListener(ActivityStartHivetaxiDriverapp_ViewBinding binding, ActivityStartHivetaxiDriverapp activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view)
    {
        activity.closeApp();
    }

}
