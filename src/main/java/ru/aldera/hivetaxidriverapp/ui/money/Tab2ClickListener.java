/*
 * Debounced handler for the second tab. It ignores the tapped view and calls FMoney.onTab2Clicked,
 * while the base class drops repeat taps that arrive too quickly.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class Tab2ClickListener extends DebouncingOnClickListener {
    final FMoney_ViewBinding binding;
    final FMoney money;

    Tab2ClickListener(FMoney_ViewBinding binding, FMoney money) {
        this.binding = binding;
        this.money = money;
    }

    /**
     * A {@link DebouncingOnClickListener debouncing} clickListener
     */
    @Override
    public void doClick(View p0) {
        this.money.onTab2Clicked();
    }
}
