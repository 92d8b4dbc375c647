/*
 * Routes a click to the tabs fragment's setDriverOffline through ButterKnife's debouncing base,
 * which ignores repeat clicks until a task it posted to the view has run.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OfflineClickListener extends DebouncingOnClickListener {
    final FOrdersTabs_ViewBinding binding;
    final FOrdersTabs tabs;

    OfflineClickListener(FOrdersTabs_ViewBinding binding, FOrdersTabs fragment) {
        this.binding = binding;
        this.tabs = fragment;
    }

    @Override
    public void doClick(View v) {
        tabs.setDriverOffline();
    }
}
