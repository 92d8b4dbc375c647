/*
 * Debounced click handler on the home fragment that calls FHome.changeStand(). The base class
 * ignores quick repeat taps.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeChangeStandClickListener extends DebouncingOnClickListener
{
    final FHome_ViewBinding binding;
    final FHome home;

    HomeChangeStandClickListener(FHome_ViewBinding binding, FHome home) {
        this.binding = binding;
        this.home = home;
    }

    @Override
    public void doClick(View view)
    {
        home.changeStand();
    }

}
