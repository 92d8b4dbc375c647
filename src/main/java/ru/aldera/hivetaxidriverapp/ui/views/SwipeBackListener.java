/*
 * Callback that ViewPagerSwipeback invokes when it detects a rightward drag.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

public interface SwipeBackListener {
    public void onSwipeBack();
}
