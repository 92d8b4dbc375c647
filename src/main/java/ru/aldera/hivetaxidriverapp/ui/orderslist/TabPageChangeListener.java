package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.view.bm;

class TabPageChangeListener implements bm {
    final FOrdersTabs tabs;

    TabPageChangeListener(FOrdersTabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public void a(int i, float v, int i1) {}

    @Override
    public void b(int i) {
        tabs.updateTabs();
    }

    @Override
    public void a(int i) {}
}
