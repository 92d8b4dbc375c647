/*
 * Debounced handler for the first tab. It discards the tapped view and calls FMoney.onTab1Clicked,
 * and Butter Knife's base class suppresses quick repeated taps.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab1ClickListener extends DebouncingOnClickListener {
    final FMoney_ViewBinding binding;
    final FMoney money;

    Tab1ClickListener(FMoney_ViewBinding binding, FMoney money) {
        this.binding = binding;
        this.money = money;
    }

    /**
     * A {@link DebouncingOnClickListener debouncing} clickListener
     */
    @Override
    public void doClick(View p0) {
        this.money.onTab1Clicked();
    }
}
