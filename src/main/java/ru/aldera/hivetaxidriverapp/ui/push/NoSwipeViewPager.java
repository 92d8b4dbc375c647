/*
 * Wraps ViewPager with plain-named setters for adapter, listener and page, plus a switch that
 * blocks touch paging.
 */
package ru.aldera.hivetaxidriverapp.ui.push;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose pages can be switched only from code while swiping is disabled.
 */
public class NoSwipeViewPager extends ViewPager {

    /**
     * Starts true, so the pager behaves as an ordinary ViewPager until swiping is turned off.
     */
    private boolean swipeEnabled = true;

    public NoSwipeViewPager(Context context) {
        super(context);
    }

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    public void addPageListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public void setPage(int page) {
        // setCurrentItem works whatever swipeEnabled is, which is how code changes pages while
        // touch is blocked.
        setCurrentItem(page);
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With swiping off, the pager neither steals touches from its pages nor handles them
        // itself; the short-circuit skips the ViewPager call.
        return swipeEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeEnabled && super.onTouchEvent(event);
    }
}
