/*
 * Forwards a debounced tap to FHome.onContPlan(), so a fast double tap runs the handler once
 * rather than twice.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeContPlanClickListener extends DebouncingOnClickListener
{
    final FHome_ViewBinding binding;
    final FHome home;

    HomeContPlanClickListener(FHome_ViewBinding binding, FHome home) {
        this.binding = binding;
        this.home = home;
    }

    @Override
    public void doClick(View view)
    {
        home.onContPlan();
    }

}
