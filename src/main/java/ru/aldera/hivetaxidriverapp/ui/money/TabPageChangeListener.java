package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.bm;

/**
 * Page-change listener for the money screen. Only the single-int callback acts; it passes that
 * value on to FMoney.tabsOnPageChangeListener.
 */
class TabPageChangeListener implements bm {
    final FMoney_ViewBinding binding;
    final FMoney money;

    TabPageChangeListener(FMoney_ViewBinding binding, FMoney money) {
        this.binding = binding;
        this.money = money;
    }

    @Override
    public void b(int newPage) {
        this.money.tabsOnPageChangeListener(newPage);
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }
}
