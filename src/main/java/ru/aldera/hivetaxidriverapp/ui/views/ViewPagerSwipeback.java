/*
 * ViewPager that watches its own touch stream for a rightward drag and reports it to a
 * SwipeBackListener. It always passes every event on to normal paging.
 */
package ru.aldera.hivetaxidriverapp.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSwipeback
    extends ViewPager
{
    private float downX = 0;
    private boolean swipeStarted = false;
    private SwipeBackListener swipeBackListener;

    public ViewPagerSwipeback(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
        {
            downX = event.getX();
            swipeStarted = false;
        }

        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE)
        {
            // The first move to the right of the anchor moves the anchor there and marks the swipe
            // as started. Each later move still right of that anchor calls onSwipeBack, so one
            // drag can fire it many times.
            if (swipeBackListener != null && downX - event.getX() < 0)
            {
                if (swipeStarted)
                    swipeBackListener.onSwipeBack();
                else
                {
                    downX = event.getX();
                    swipeStarted = true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

}
