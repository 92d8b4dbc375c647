/*
 * Keeps the FOrderWorkFinish tab indicators in step with its pager. Each page selection calls
 * updateTabIndicators, and the scroll-progress and scroll-state callbacks are left empty.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    private final FOrderWorkFinish finish;

    PageChangeListener(FOrderWorkFinish finish) {
        this.finish = finish;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        finish.updateTabIndicators();
    }
}
