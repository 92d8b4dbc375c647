/*
 * Calls FHome.openStatistic() through ButterKnife's debouncing, so repeated taps in quick
 * succession make only one call.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeStatisticClickListener extends DebouncingOnClickListener
{
    final FHome_ViewBinding binding;
    final FHome home;

    HomeStatisticClickListener(FHome_ViewBinding binding, FHome home) {
        this.binding = binding;
        this.home = home;
    }

    @Override
    public void doClick(View view)
    {
        home.openStatistic();
    }

}
