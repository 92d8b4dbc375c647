/*
 * Forwards a click to the tabs fragment's onTab3Clicked through ButterKnife's debouncing base,
 * which ignores repeat clicks until a task it posted to the view has run.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab3ClickListener extends DebouncingOnClickListener {
    final FOrdersTabs_ViewBinding binding;
    final FOrdersTabs tabs;

    Tab3ClickListener(FOrdersTabs_ViewBinding binding, FOrdersTabs fragment) {
        this.binding = binding;
        this.tabs = fragment;
    }

    @Override
    public void doClick(View v) {
        tabs.onTab3Clicked();
    }
}
