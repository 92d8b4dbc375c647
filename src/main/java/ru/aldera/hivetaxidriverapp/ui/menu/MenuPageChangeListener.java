/*
 * Passes the index of each newly selected pager page to FWorkMenu.onPageSelected; scroll progress
 * and scroll-state changes are ignored, so dragging between pages triggers nothing until a page is
 * selected.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.support.v4.view.ViewPager;

class MenuPageChangeListener implements ViewPager.OnPageChangeListener {
    final FWorkMenu_ViewBinding binding;
    final FWorkMenu menu;

    MenuPageChangeListener(FWorkMenu_ViewBinding binding, FWorkMenu menu) {
        this.binding = binding;
        this.menu = menu;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing
    }

    @Override
    public void onPageSelected(int position) {
        menu.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing
    }
}
