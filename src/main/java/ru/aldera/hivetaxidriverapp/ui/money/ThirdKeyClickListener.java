/*
 * Sends a tap on a keypad key, together with the tapped view, to FPayQiwiSetMoney.onClickKey. This
 * matches the other key listeners, and Butter Knife's debouncing drops quick repeat taps first.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThirdKeyClickListener extends DebouncingOnClickListener {
    final FPayQiwiSetMoney_ViewBinding binding;
    final FPayQiwiSetMoney money;

    ThirdKeyClickListener(FPayQiwiSetMoney_ViewBinding binding, FPayQiwiSetMoney money) {
        this.binding = binding;
        this.money = money;
    }

    /**
     * A {@link DebouncingOnClickListener debouncing} clickListener
     */
    @Override
    public void doClick(View view) {
        this.money.onClickKey(view);
    }
}
