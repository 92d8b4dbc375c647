package ru.aldera.hivetaxidriverapp.ui.order;

import android.support.v4.view.bm;

class PageChangeListener implements bm {

    private final FOrderWorkFinish finish;

    PageChangeListener(FOrderWorkFinish finish) {
        this.finish = finish;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only this callback reacts; the other two ignore their arguments, and this one refreshes tab
     * indicators on every call.
     */
    @Override
    public void b(int position) {
        finish.updateTabIndicators();
    }
}
