/*
 * Debounced handler for the third tab. It ignores the tapped view and calls FMoney.onTab3Clicked,
 * with rapid repeat taps filtered out by the base class.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab3ClickListener extends DebouncingOnClickListener {
    final FMoney_ViewBinding binding;
    final FMoney money;

    Tab3ClickListener(FMoney_ViewBinding binding, FMoney money) {
        this.binding = binding;
        this.money = money;
    }

    /**
     * A {@link DebouncingOnClickListener debouncing} clickListener
     */
    @Override
    public void doClick(View p0) {
        this.money.onTab3Clicked();
    }
}
