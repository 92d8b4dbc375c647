/*
 * Passes each ViewPager page selection to FMoney.tabsOnPageChangeListener with the new page index,
 * so swiping between pages reaches the same handler. The scroll-progress and scroll-state
 * callbacks are empty and have no effect.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FMoney_ViewBinding binding;
    final FMoney money;

    TabPageChangeListener(FMoney_ViewBinding binding, FMoney money) {
        this.binding = binding;
        this.money = money;
    }

    @Override
    public void onPageSelected(int newPage) {
        this.money.tabsOnPageChangeListener(newPage);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
