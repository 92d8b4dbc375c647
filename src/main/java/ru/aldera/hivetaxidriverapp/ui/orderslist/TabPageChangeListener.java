/*
 * Redraws the tab headers through FOrdersTabs.updateTabs whenever the pager selects a new page;
 * scroll progress and scroll-state callbacks are ignored.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final FOrdersTabs tabs;

    TabPageChangeListener(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int i) {
        tabs.updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
